package demo;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

//
//  This custom tag displays result of a JNDI name lookup.
//
public class LookupTag extends TagSupport
{
  // Holds the JNDI name as a String
  //
  private String name;


  // A getter method for the name property (not needed by web container)
  //
  public String getName() { return name; }


  // A setter method for the name property.  The web container will call this method
  // to set the name property of the tag class to the same value that was given in
  // the JSP name attribute.  (This is a bean-like design pattern, similar to the one
  // used by bean properties.)
  //
  public void setName(String name) { this.name = name; }


  // Lookup and display the target of the JNDI name.
  //
  public int doStartTag() throws JspException {
    String text = null;
    try {
      // Lookup failures are not rethrown. A NamingException or ClassCastException becomes the
      // printed text, so the page still renders and shows the error inline.
      text = (new InitialContext()).lookup(this.name).toString();
    }
    catch (NamingException e) {
      text = e.toString();
    }
    catch (ClassCastException e) {
      text = e.toString();
    }
    try {
      pageContext.getOut().print(text);
      return SKIP_BODY;
    }
    catch (Exception e) {
      // Only a failure writing to the page output stops the tag, and it reaches the page wrapped
      // as a JspTagException.
      throw new JspTagException("LookupTag: " + e);
    }
  }


  // Evaluate the rest of the JSP page
  //
  public int doEndTag() {
    return EVAL_PAGE;
  }
}
