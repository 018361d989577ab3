/*
 * Enumerates the status categories, each paired with a fixed camel-case string key that getKey
 * returns.
 */
package org.galvirio.ccs.subsystems.shutter.status;

public enum StatusKey {

    CLOSE_SHUTTER("closeShutter"),
    OPEN_SHUTTER("openShutter"),
    MOVE_BLADE_SET("moveBladeSet"),
    MOVEMENT("movement"),
    READY("ready"),
    TAKE_EXPOSURE("takeExposure"),
    UNSAFE_MOVE("unsafeMove");

    private final String key;

    private StatusKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

}
