package org.galvirio.ccs.bus.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the control system framework's annotation that describes a published field: what
 * it holds and in which units. Kept at run time so that a publisher can read it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DataAttributes {

    String description();

    String units();
}
