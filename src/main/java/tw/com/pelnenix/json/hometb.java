package tw.com.pelnenix.json;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson fills this from JSON keys named imgnp, links, pdesc and title. Renaming a field changes
 * which key it reads.
 */
public class hometb {

	private String imgnp;
	private String links;
	private String pdesc;
	private String title;
	private Map<String, Object> otherProperties = new HashMap<String, Object>();

	/**
	 *
	 * @return
	 * The imgnp
	 */
	public String getimgnp() {
		return imgnp;
	}

	/**
	 *
	 * @param imgnp
	 * The imgnp
	 */
	public void setimgnp(String imgnp) {
		this.imgnp = imgnp;
	}

	/**
	 *
	 * @return
	 * The links
	 */
	public String getlinks() {
		return links;
	}

	/**
	 *
	 * @param links
	 * The links
	 */
	public void setlinks(String links) {
		this.links = links;
	}

	/**
	 *
	 * @return
	 * The title
	 */
	public String gettitle() {
		return title;
	}

	/**
	 *
	 * @param title
	 * The title
	 */
	public void settitle(String title) {
		this.title = title;
	}

	/**
	 *
	 * @return
	 * The pdesc
	 */
	public String getpdesc() {
		return pdesc;
	}

	/**
	 *
	 * @param pdesc
	 * The pdesc
	 */
	public void setpdesc(String pdesc) {
		this.pdesc = pdesc;
	}

	/**
	 * Reads from otherProperties, which nothing in this class adds to. An unknown name yields
	 * null.
	 */
	public Object get(String name) {
		return otherProperties.get(name);
	}


}
