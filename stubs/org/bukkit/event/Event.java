// Stand-in for Bukkit's Event (stubs/, not the real API): every event can be cancelled here, and the
// console applies its outcome only when it was not.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelado;

    public boolean isCancelled() { return cancelado; }

    public void setCancelled(boolean cancelado) { this.cancelado = cancelado; }
}
