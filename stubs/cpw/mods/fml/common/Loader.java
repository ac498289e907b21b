// Stand-in for FML's mod loading, client side only: creates the @SidedProxy client class into its field,
// sets @Mod.Instance, registers the @NetworkMod packet handler for its channels and calls the
// @Mod.EventHandler init methods.
package cpw.mods.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;

public class Loader {
    public static Object loadClientMod(Class<?> modClass) throws Exception {
        if (modClass.getAnnotation(Mod.class) == null) {
            throw new IllegalArgumentException(modClass + " is not a @Mod");
        }
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            field.setAccessible(true);
            // Non-static fields get the mod instance as target here, so @SidedProxy works on them
            // too; FML injects proxies only into static fields.
            Object target = Modifier.isStatic(field.getModifiers()) ? null : mod;
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(target, Class.forName(proxy.clientSide()).getDeclaredConstructor().newInstance());
            }
            if (field.getAnnotation(Mod.Instance.class) != null) {
                field.set(target, mod);
            }
        }
        NetworkMod network = modClass.getAnnotation(NetworkMod.class);
        if (network != null) {
            IPacketHandler handler = network.packetHandler().getDeclaredConstructor().newInstance();
            for (String channel : network.channels()) {
                NetworkRegistry.instance().registerChannel(handler, channel);
            }
        }
        // Only init handlers taking one FMLInitializationEvent run; FML also sends pre- and
        // post-initialization events.
        for (Method method : modClass.getDeclaredMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.getAnnotation(Mod.EventHandler.class) != null && parameters.length == 1
                    && parameters[0] == FMLInitializationEvent.class) {
                method.setAccessible(true);
                method.invoke(mod, new FMLInitializationEvent());
            }
        }
        return mod;
    }
}
