package webservices;

public class BeanStockServer {

    // Stock | Current | High  | Low
    // -------------------------------------
    // SUNW  | 13.36   | 48.13 | 7.52
    // IBM   | 115.68  | 119.9 | 80.06
    // MSFT  | 64.95   | 76.15 | 40.25
    // ACME  | 6.73    | 12.75 | 4.0

    private static final StockQuote stocks[] = {
            new StockQuote("SUNW", 13.36, 48.13, 7.52),
            new StockQuote("IBM", 115.68, 119.9, 80.06),
            new StockQuote("MSFT", 64.95, 76.15, 40.25),
            new StockQuote("ACME", 6.73, 12.75, 4.0)
    };

    // Look up a stock quote, given a String stock symbol,
    // and return its quote, or null if the symbol is unknown.
    //
    //  Example: StockQuote query = getQuote("SUNW");
    //  runs the query for Sun's stock quote.
    public StockQuote getQuote(String symbol) {
        // The match ignores case, so "sunw" finds SUNW. A null symbol matches nothing, so the
        // method returns null.
        for (int i = 0; i < stocks.length; i++) {
            if (stocks[i].getSymbol().equalsIgnoreCase(symbol)) {
                return stocks[i];
            }
        }
        return null;
    }
}
