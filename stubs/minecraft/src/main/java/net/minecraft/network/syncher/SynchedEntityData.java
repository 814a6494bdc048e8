// Stand-in for Minecraft's SynchedEntityData: the values an entity defines, readable and settable.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Map<Integer, Object> values;
    private boolean dirty;

    private SynchedEntityData(Map<Integer, Object> values) {
        this.values = values;
    }

    // Ids continue from the superclass's last id, as each class defines its own values.
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id = NEXT_ID.computeIfAbsent(owner, c -> {
            for (Class<?> s = c.getSuperclass(); s != null; s = s.getSuperclass()) {
                Integer n = NEXT_ID.get(s);
                if (n != null) {
                    return n;
                }
            }
            return 0;
        });
        NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown synced data id " + accessor.id());
        }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown synced data id " + accessor.id());
        }
        // Unlike the game, a change here does not call the owning entity's onSyncedDataUpdated,
        // since this stub keeps no reference to the entity.
        if (!java.util.Objects.equals(values.get(accessor.id()), value)) {
            values.put(accessor.id(), accessor.serializer().copy(value));
            dirty = true;
        }
    }

    public static class Builder {
        private final Object owner;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Object owner) {
            this.owner = owner;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) {
                throw new IllegalArgumentException("Duplicate id " + accessor.id() + " for " + owner.getClass());
            }
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
