// Stand-in for RongCloud IM (no registry serves it): ties a message provider to the message
// content class it draws, with the kit's display options.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;

    boolean showProgress() default true;

    boolean showWarning() default true;

    boolean centerInHorizontal() default false;

    boolean showPortrait() default true;

    boolean showSummaryWithName() default true;
}
