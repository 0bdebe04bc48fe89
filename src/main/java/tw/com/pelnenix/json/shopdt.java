package tw.com.pelnenix.json;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson fills this from JSON keys named atitle and links, so field names must match those keys.
 */
public class shopdt {

	private String atitle;
	private String links;
	private Map<String, Object> otherProperties = new HashMap<String, Object>();

	/**
	 *
	 * @return
	 * The atitle
	 */
	public String getatitle() {
		return atitle;
	}

	/**
	 *
	 * @param atitle
	 * The atitle
	 */
	public void setatitle(String atitle) {
		this.atitle = atitle;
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
	 * Nothing in this class adds to otherProperties, so an unknown name yields null.
	 */
	public Object get(String name) {
		return otherProperties.get(name);
	}


}
