package web;

import agency.Advertise;
import agency.AdvertiseJob;
import agency.AdvertiseJobHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

// This iterator tag creates a bean for each of the jobs of a customer.
//
public class ForEachJobTag extends BodyTagSupport
{
  // Holds the corresponding property of this tag.
  //
  private Advertise customer;

  // A getter method for the customer property
  //
  public Advertise getCustomer() { return customer; }

  // A setter method so the container can set the customer property to the JSP attribute
  //
  public void setCustomer(Advertise customer) { this.customer = customer; }
  
  AdvertiseJobHome advertiseJobHome;  // The job enterprise bean home interface

  private String[] jobs;  // Names of the customer's jobs (return value from the customer's getJobs())
  
  private int nextJob;    // The index of the next job to be handled


  // Retrieve and save the customer's jobs
  //
  public int doStartTag() throws JspException {
    try {
      Context initCtx = new InitialContext();
      // The home interface is looked up again at each tag start through the component's
      // environment naming context.
      this.advertiseJobHome = (AdvertiseJobHome) initCtx.lookup("java:comp/env/ejb/AdvertiseJob");
      // customer must already be set from the tag attribute. The job names are fetched once per
      // use of the tag.
      this.jobs = this.customer.getJobs();
      // Resetting the index here lets the container reuse this tag instance for another iteration.
      this.nextJob = 0;
      // With no jobs this returns SKIP_BODY, so the body is never evaluated.
      return getNextJob();
    }
    catch (Exception e) {
      throw new JspTagException("ForEachJobTag: " + e);
    }
  }


  // Write out the body for the current job, then move on to the next job
  //
  public int doAfterBody() throws JspException {
    try {
      // Body output is buffered for each pass. Copying it to the enclosing writer and then
      // clearing it keeps one job's output from being repeated in later passes.
      getPreviousOut().print(super.bodyContent.getString());
      super.bodyContent.clearBody();
      return getNextJob();
    }
    catch (Exception e) {
      throw new JspTagException("ForEachJobTag: " + e);
    }
  }


  // Create a bean for the next job.  The bean will be accessed by subsequent tags using
  // the EL syntax: ${job}.
  //
  // Return 2 (EVAL_BODY_AGAIN) if there is another job to be handled, or 0 (SKIP_BODY)
  // if the last job has already been processed.
  //
  private int getNextJob() throws RemoteException, CreateException {                  
    if (this.nextJob >= this.jobs.length) {
      return SKIP_BODY;  // All jobs have been processed; continue with
                         // the rest of the JSP page.
    }
    
    // Each pass creates a new bean from the job name and the customer's login. The index advances
    // before create runs.
    AdvertiseJob job = this.advertiseJobHome.create(this.jobs[this.nextJob++], this.customer.getDetails().getLogin());
    // Request scope makes ${job} visible beyond this page. Each pass overwrites it, so after the
    // loop it holds the last job.
    pageContext.setAttribute("job", job, PageContext.REQUEST_SCOPE);
    return EVAL_BODY_AGAIN;
  }
}
