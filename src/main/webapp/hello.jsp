<%@ taglib uri="/WEB-INF/tags.tld" prefix="tags" %>
<html><body><h1><tags:hello/></h1></body></html>
