<html>
<head><title>Security</title></head>
<frameset rows="*">
  <frame src="<%= request.getContextPath() %>/admin/AdminSecurityTabs">
</frameset>
</html>
