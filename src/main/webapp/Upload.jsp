<%@ page import="com.meltatra.ias.admin.server.gui.jato.UploadViewBean" %>
<% String type = ((UploadViewBean) request.getAttribute("viewBean")).getDisplayFieldStringValue("FileType"); %>
<html>
<head><title>Upload</title></head>
<body>
<form method="post" action="Upload" enctype="multipart/form-data">
  <div>FileType <%= type %></div>
  <input type="hidden" name="Upload.FileTypeHidden" value="<%= type.toLowerCase() %>">
  <input type="file" name="file">
  <input type="submit">
</form>
</body>
</html>
