package webservices;

// This server accepts a bean as an RPC parameter.

public class BeanOrderServer {

    public String submitOrder(String cust, LineItemBean li) {
        String msg = "";

        msg = "Thank you, " + cust + "\n";
        msg = msg + "You ordered " + li.getQuantity() + " "
                + li.getProductCode() + "'s\n";
        // Price is a flat 50 per unit. For example, a quantity of 3 gives 150 Euros.
        msg = msg + "That will cost you "
                + (li.getQuantity() * 50) + " Euros";

        return msg;
    }
}
