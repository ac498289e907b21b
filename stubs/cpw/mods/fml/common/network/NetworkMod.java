// Stand-in for FML's @NetworkMod: the channels a mod listens on and the handler for them.
package cpw.mods.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetworkMod {
    String[] channels() default {};

    Class<? extends IPacketHandler> packetHandler();
}
