/*
 * Subclasses Volley's static helper class without adding any members.
 */
package tw.com.pelnenix.json;

import com.android.volley.toolbox.Volley;

public class JsonRequest extends Volley {
}
