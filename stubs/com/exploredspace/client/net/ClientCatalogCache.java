// Stand-in for Explored Space's ClientCatalogCache: the catalogue and the studied objects, filled by the host.
package com.exploredspace.client.net;

import com.exploredspace.cosmic.CosmicObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2960;

public final class ClientCatalogCache {
    public static final Map<class_2960, CosmicObject> CATALOG = new LinkedHashMap<>();
    public static final Set<class_2960> STUDIED = new HashSet<>();

    public static Optional<CosmicObject> object(class_2960 id) { return Optional.ofNullable(CATALOG.get(id)); }

    public static Map<class_2960, CosmicObject> registry() { return CATALOG; }

    public static boolean isStudied(class_2960 id) { return STUDIED.contains(id); }
}
