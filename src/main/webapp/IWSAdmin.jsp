<html>
<head><title>Admin Server</title></head>
<frameset rows="*">
  <frame src="<%= request.getContextPath() %>/admin/IWSPreferencesTab">
</frameset>
</html>
