/*
 * Serializable status type with no fields, so only its type carries any information.
 */
package org.galvirio.ccs.subsystems.shutter.status;

import java.io.Serializable;

public class UnsafeMoveStatus implements Serializable {
}
