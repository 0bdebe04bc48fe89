/*
 * Carries one program record as five string fields, each with a getter and setter whose names
 * differ in case from the field names. get looks a name up only in the separate otherProperties
 * map, not in those five fields.
 */
package tw.com.pelnenix.json;

import java.util.HashMap;
import java.util.Map;

public class Program {
	private String PSNO; //序號
	private String PCHNL; //頻道
	private String PLAYDT; //播出日期
	private String PROGNAME; //標題
	private String PDESC; //說明
	private Map<String, Object> otherProperties = new HashMap<String, Object>();

	public String getPsno() {
		return PSNO;
	}
	public void setPsno(String psno) {
		this.PSNO = psno;
	}
	public String getPchnl() {
		return PCHNL;
	}
	public void setPchnl(String pchnl) {
		this.PCHNL = pchnl;
	}
	public String getPlaydt() {
		return PLAYDT;
	}
	public void setPlaydt(String playdt) {
		this.PLAYDT = playdt;
	}
	public String getProgname() {
		return PROGNAME;
	}

	public void setProgname(String progname) {
		this.PROGNAME = progname;
	}

	public String getPdesc() {
		return PDESC;
	}

	public void setPdesc(String pdesc) {
		this.PDESC = pdesc;
	}

	public Object get(String name) {
		return otherProperties.get(name);
	}
}
