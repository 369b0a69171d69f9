package webservices;

public class StockServer
{
  // Stock | Current
  //-------------------------------------
  //  SUNW  | 13.36
  //  IBM   | 115.68
  //  MSFT  | 64.95
  //  ACME  | 6.73
  private static final String stockNames[] =
    {"SUNW", "MSFT", "IBM", "ACME"};
  /**
   * Parallel to stockNames by index, so both arrays must be reordered together. Index 1 pairs MSFT
   * with 64.95.
   */
  private static final double stockPrices[] =
    {13.36, 64.95, 115.68, 6.73};

  // Look up a stock quote, given a String stock symbol
  // and return the stocks current value.
  //
  //  Example: double curval = getQuote("SUNW");
  //  gives the value of Sun's stock.
  public double getQuote(String symbol)
  {
    for (int i = 0; i < stockNames.length; i++) {
      if (stockNames[i].equalsIgnoreCase(symbol)) {
        return stockPrices[i];
      }
    }
    // An unknown or null symbol returns 0.0, which cannot be told apart from a zero price.
    return 0.0;
  }
}
