<%@ taglib uri="/WEB-INF/tags.tld" prefix="tags" %>
<html><body><p><tags:lookup name="${param.name}"/></p></body></html>
