/*
 * Holds one order line, a product code and a quantity, set either by the two-argument constructor
 * or afterwards through the setters.
 */
package webservices;

public class LineItemBean {
        private String _productCode;
        private int _quantity;

        /**
         * Leaves the product code null and the quantity zero until the setters run.
         */
        public LineItemBean() {}
        public LineItemBean(String pcode, int qty) {
                _productCode = pcode;
                _quantity = qty;
        }

        public String getProductCode() {
                return _productCode;
        }

        public void setProductCode(String pcode) {
                _productCode = pcode;
        }

        public int getQuantity() {
                return _quantity;
        }

        public void setQuantity(int qty) {
                _quantity = qty;
        }
}
