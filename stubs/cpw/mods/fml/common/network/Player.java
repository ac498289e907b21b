// Stand-in for FML's network Player marker.
package cpw.mods.fml.common.network;

public interface Player {
}
