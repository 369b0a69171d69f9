/*
 * Formats a three-line order confirmation in which the cost is the quantity times 50 Euros, so 3
 * units cost 150.
 */
package webservices;

public class SimpleOrderServer
{
        public String submitOrder(String cust, String prodCode, int qty)
        {
                String msg = "";

                msg = "Thank you, " + cust + "\n";
                msg = msg + "You ordered " + qty + " " + prodCode + "'s\n";
                msg = msg + "That will cost you " + (qty * 50) + " Euros" ;

                return msg;
        }
}
