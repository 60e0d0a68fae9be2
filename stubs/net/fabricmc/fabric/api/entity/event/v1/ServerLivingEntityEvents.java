// Stand-in for Fabric API's damage event.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ServerLivingEntityEvents {
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>();

    public interface AllowDamage {
        /**
         * Takes Objects, unlike Fabric API's LivingEntity and DamageSource parameters.
         */
        boolean allowDamage(Object entity, Object source, float amount);
    }
}
