package tw.com.pelnenix.json;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson fills this from JSON keys named imgnp and links, so field names must match those keys.
 */
public class homeact {

	private String imgnp;
	private String links;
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
	 * Nothing in this class adds to otherProperties, so an unknown name yields null.
	 */
	public Object get(String name) {
		return otherProperties.get(name);
	}

}
