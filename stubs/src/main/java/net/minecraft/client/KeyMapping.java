// Stand-in for the game: a key binding, pressed or not.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    public void setDown(boolean down) {
        this.down = down;
    }

    public boolean isDown() {
        return down;
    }
}
