/*
 * Holds a stock symbol with its current, high and low prices as a plain bean, filled either
 * through the setters or by the four-argument constructor.
 */
package webservices;

public class StockQuote {
	
	private String _symbol;	 // stock symbol
	private double _current; // current price					
	private double _low;		 // low price
	private double _high;		 // high price

  public StockQuote() { }
  /**
   * The arguments come in the order current, high, low, while the fields list low before high.
   */
  public StockQuote(String symbol, double current, double high, double low) {
    setSymbol(symbol);
    setCurrent(current);
    setHigh(high);
    setLow(low);
  }
  
  public void setSymbol(String sym) {
  	_symbol = sym;
  }
  
  public String getSymbol() {
  	return _symbol; 
  }
	
  public void setCurrent(double current) {
  	_current = current;
  }
  
  public double getCurrent() {
  	return _current; 
  }
	
  public void setHigh(double high) {
  	_high = high;
  }
   
  public double getHigh() {
  	return _high; 
  }
	
  public void setLow(double low) {
  	_low = low;
  }
   
  public double getLow() {
  	return _low; 
  }
}
