/*
 * Relays every status change to the table controller's update, whatever panel reported it.
 */
package norterex;

final class ChangeForwarder implements StatusListener2 {

	final TableController owner;

	ChangeForwarder(TableController tablecontroller) {
		owner = tablecontroller;
	}

	public void changed(ConfigurablePanel configurablepanel) {
		owner.update();
	}

}
