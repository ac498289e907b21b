// Stand-in for Forge's Event: something posted on the event bus that a listener may cancel.
package net.minecraftforge.event;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
