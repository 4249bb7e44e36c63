package velririx.toolkit;

/**
 * Stand-in for the box vendor toolkit's JSON payload of a player callback (box middleware, a
 * device): the JSON text it carries.
 */
public class JsonParcelable {

	private final String json;

	public JsonParcelable(String json) {
		this.json = json;
	}

	@Override
	public String toString() {
		return json;
	}
}
