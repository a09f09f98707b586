/*
 * Shared string constants for reading a virtual server's web applications XML: the DTD public
 * identifier, the classpath resource that supplies that DTD, and the element names vs, web-app,
 * uri, dir and enable.
 */
package com.meltatra.ias.admin.server.gui.bean;

public interface WebAppConstants {
    
	public static final String WEBAPPSXML_DTD_ID		= "-//Sun Microsystems, Inc.; iPlanet//DTD Virtual Server Web Applications 6.0//EN";
	public static final String WEBAPPSXML_DTD_RESOURCE	= "/com/meltatra/server/http/iws-webapps_6_0.dtd";

	/* ----- elements ----- */
	public static final String WEBAPPS_VS_ELEMENT		= "vs";
	public static final String WEBAPPS_WEBAPP_ELEMENT	= "web-app";
	public static final String WEBAPPS_URI_ELEMENT		= "uri";
	public static final String WEBAPPS_DIR_ELEMENT		= "dir";
	public static final String WEBAPPS_ENABLE_ELEMENT	= "enable";
    
}
