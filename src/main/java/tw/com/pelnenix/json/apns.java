package tw.com.pelnenix.json;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson fills this from JSON keys named apnmsg, up_date and acturl. Renaming a field changes which
 * key it reads.
 */
public class apns {
	private String apnmsg;
	private String up_date;
	private String acturl;
	private Map<String, Object> otherProperties = new HashMap<String, Object>();

	/**
	 *
	 * @return
	 * The apnmsg
	 */
	public String getapnmsg() {
		return apnmsg;
	}

	/**
	 *
	 * @param apnmsg
	 * The apnmsg
	 */
	public void setapnmsg(String apnmsg) {
		this.apnmsg = apnmsg;
	}

	/**
	 *
	 * @return
	 * The up_date
	 */
	public String getup_date() {
		return up_date;
	}

	/**
	 *
	 * @param up_date
	 * The up_date
	 */
	public void setup_date(String up_date) {
		this.up_date = up_date;
	}

	/**
	 *
	 * @return
	 * The acturl
	 */
	public String getacturl() {
		return acturl;
	}

	/**
	 *
	 * @param acturl
	 * The acturl
	 */
	public void setacturl(String acturl) {
		this.acturl = acturl;
	}

	/**
	 * Reads from otherProperties, which nothing in this class adds to. An unknown name yields
	 * null.
	 */
	public Object get(String name) {
		return otherProperties.get(name);
	}
}
