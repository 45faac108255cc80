package app.injection;

import stubs.PortalServer;

/** Opens the class menu for the other classroom tests, as ClassesTest does. */
public final class ClassesTestAccess {
    private ClassesTestAccess() {
    }

    public static ClassMenuFragment openClassMenu(PortalServer server, String email) throws Exception {
        return ClassesTest.openClassMenu(server, email);
    }
}
