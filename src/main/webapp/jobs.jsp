<%@ page import="agency.Advertise, agency.AdvertiseHome, javax.ejb.CreateException, javax.naming.InitialContext" %>
<%@ taglib uri="/WEB-INF/tags.tld" prefix="tags" %>
<html><body>
<%
  AdvertiseHome home = (AdvertiseHome) new InitialContext().lookup("java:comp/env/ejb/Advertise");
  Advertise customer = null;
  try {
    customer = home.create(request.getParameter("customer"));
  }
  catch (CreateException e) {
    out.print(e.getMessage());
  }
  if (customer != null) {
%>
<tags:forEachJob customer="<%= customer %>">
  <p>${job.ref}: ${job.description}</p>
</tags:forEachJob>
<% } %>
</body></html>
