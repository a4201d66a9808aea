// Stand-in for the game: an entity's synced values, by accessor id per class hierarchy.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Object[] values;

    private SynchedEntityData(Object[] values) {
        this.values = values;
    }

    /** Ids continue from the superclass's last id, as in the game. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        // Unlike the game, ids past 254 are not rejected.
        int id = COUNTS.containsKey(owner) ? COUNTS.get(owner) + 1 : parentCount(owner.getSuperclass()) + 1;
        COUNTS.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int parentCount(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (COUNTS.containsKey(c)) {
                return COUNTS.get(c);
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values[accessor.id()];
    }

    /**
     * Unlike the game, set never calls the owner's onSyncedDataUpdated, and the Builder drops its
     * owner.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        values[accessor.id()] = value;
    }

    public static class Builder {
        private final Object[] values = new Object[256];

        public Builder(Object owner) {
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            values[accessor.id()] = value;
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
