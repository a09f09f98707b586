/*
 * Tab view bean for the admin server's security pages, with five tabs whose names, display order
 * and sub page names are kept in static arrays. Each begin...SubMenuDisplay callback compares the
 * SelectedTab display field with one tabname entry and returns true only when that tab's sub menu
 * should render. The index used in each callback must therefore stay aligned with the position of
 * its name in tabname.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.event.ChildDisplayEvent;

public class AdminSecurityTabsViewBean
	extends IASTabsViewBean {

	public AdminSecurityTabsViewBean(RequestContext rc) {
		super(rc, PAGE_NAME);
	}

	/**
	 * Shown when the general tab or no tab is selected
	 */
	public boolean beginGeneralSubMenuDisplay(ChildDisplayEvent e) {
		// An empty SelectedTab also counts as the general tab, so a first request with no tab
		// chosen yet still shows the general sub menu.
		if (getDisplayFieldStringValue("SelectedTab").equals(tabname[0]) ||
				getDisplayFieldStringValue("SelectedTab").equals("")) {
			return true;
		}
		return false;
	}

	public boolean beginCertificateSubMenuDisplay(ChildDisplayEvent e) {
		if (getDisplayFieldStringValue("SelectedTab").equals(tabname[1])) {
			/**
			 * User has selected the certificate tab
			 */
			return true;
		}
		return false;
	}

	public boolean beginDatabaseSubMenuDisplay(ChildDisplayEvent e) {
		if (getDisplayFieldStringValue("SelectedTab").equals(tabname[2])) {
			/**
			 * User has selected the Database tab
			 */
			return true;
		}
		return false;
	}

	public boolean beginCrlSubMenuDisplay(ChildDisplayEvent e) {
		if (getDisplayFieldStringValue("SelectedTab").equals(tabname[3])) {
			/**
			 * User has selected the CRL tab
			 */
			return true;
		}
		return false;
	}
	
	public boolean beginAccessSubMenuDisplay(ChildDisplayEvent e) {
		if (getDisplayFieldStringValue("SelectedTab").equals(tabname[4])) {
			/**
			 * User has selected the Access tab
			 */
			return true;
		}
		return false;
	}

	public String getPageName() {
		return PAGE_NAME;
	}
	public String getDefaultURL() {
		return "AdminSecurityTabs.jsp";
	}

	protected String[] getTabNames() {
		return tabname;
	}

	protected String[] getSubNames() {
		return subname;
	}
	
	protected short[] getTabOrder() {
		return taborder;
	}

	/**
	 * Positions 0 to 4 here are the indices checked by the begin...SubMenuDisplay callbacks above,
	 * so reordering this array means updating those callbacks too.
	 */
	private static String[] tabname =
		new String[] {
			"general",
			"certificate",
			"database",
			"crl",
			"access"};

	/**
	 * One entry per tab, parallel to tabname.
	 */
	private static short[] taborder =
		new short[] { 1, 2, 3, 4, 5 };

	/**
	 * Nine sub page names; the trailing markers note indices 5 and 8.
	 */
	private static String[] subname =
		new String[] {
			"RequestCertificate",
			"InstallCertificate",
			"ManageCertificates",
			"RequestVerisignCertificate",
			"InstallVerisignCertificate",
			"CreateDatabase", //5
			"ChangePassword",
			"InstallCRL",
			"ManageCRL" //8
	};
	 public static final String PAGE_NAME = "AdminSecurityTabs";

}
