/*
 * Formats an order confirmation priced at 50 Euros a unit, and remembers the last customer so that
 * a repeated order opens with "Hello again".
 */
package webservices;

public class SessionSimpleOrderServer
{
        private String lastCustomer = "";

        public String submitOrder(String cust, String prodCode, int qty)
        {
                String msg = "";

                // A null cust throws here, and an empty name matches the initial value.
                if (cust.equals(lastCustomer))
                        msg = "Hello again, " + cust + "\n";
                else
                        msg = "Thank you, " + cust + "\n";

                msg = msg + "You ordered " + qty + " " + prodCode + "'s\n";
                msg = msg + "That will cost you " + (qty * 50) + " Euros";

                lastCustomer = cust;

                return msg;
        }
}
