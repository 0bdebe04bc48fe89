package tw.com.pelnenix.json;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson fills this by exact field name. webviewActivity keeps the last 11 characters of VHASXNAME,
 * so that value must be at least 11 characters long, or substring throws.
 */
public class media {
	private String VHASXNAME;
	private String MEDIANAME;
	private String PDESC;
	private Map<String, Object> otherProperties = new HashMap<String, Object>();

	/**
	 *
	 * @return
	 * The VHASXNAME
	 */
	public String getVHASXNAME() {
		return VHASXNAME;
	}

	/**
	 *
	 * @param vhasxname
	 * The VHASXNAME
	 */
	public void setVHASXNAME(String vhasxname) {
		this.VHASXNAME = vhasxname;
	}

	/**
	 *
	 * @return
	 * The MEDIANAME
	 */
	public String getMEDIANAME() {
		return MEDIANAME;
	}

	/**
	 *
	 * @param medianame
	 * The MEDIANAME
	 */
	public void setMEDIANAME(String medianame) {
		this.MEDIANAME = medianame;
	}

	/**
	 *
	 * @return
	 * The PDESC
	 */
	public String getPDESC() {
		return PDESC;
	}

	/**
	 *
	 * @param pdesc
	 * The PDESC
	 */
	public void setPDESC(String pdesc) {
		this.PDESC = pdesc;
	}

	/**
	 * Reads from otherProperties, which nothing in this class adds to. An unknown name yields
	 * null.
	 */
	public Object get(String name) {
		return otherProperties.get(name);
	}
}
