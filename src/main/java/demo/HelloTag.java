package demo;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

//
//  This custom tag displays the message "Hello World" each time it is invoked.
//
public class HelloTag extends TagSupport
{
  // Display a message when the tag is reached in the JSP page.
  //
  public int doStartTag() throws JspException {
    try {
      pageContext.getOut().print("Hello World");
      // SKIP_BODY means any content between the start and end tags is never evaluated, so only the
      // fixed text is written.
      return SKIP_BODY;
    }
    catch (Exception e) {
      throw new JspTagException("HelloTag: " + e);
    }
  }


  // Evaluate the rest of the JSP page
  //
  public int doEndTag() {
    return EVAL_PAGE;
  }
}
