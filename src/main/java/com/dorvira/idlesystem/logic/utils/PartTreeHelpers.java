/*
 * Finds and walks a player's tree of IUniversePart nodes; a node matches a query when its resource
 * set or its name equals the string. Lookups share one static name-to-part cache that is replaced
 * whenever a PlayerState with a different id object is queried. Depth-first searches store each
 * searched name in the cache, misses included as null. The traversals apply an action to children
 * before their parent, and flattenTree returns the same post-order as a list.
 */
package com.dorvira.idlesystem.logic.utils;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.tree.IParentTreeAction;
import com.dorvira.idlesystem.logic.utils.tree.ITreeAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

public class PartTreeHelpers {

    private static UUID currentPlayerId;
    private static HashMap<String, IUniversePart> partsCache = new HashMap<String, IUniversePart>();

    /**
     * Returns null when there is no player; a cached hit is returned before the root is even
     * checked.
     */
    public static IUniversePart findDfs(IPlayerLogic logic, String partName) {

        if (logic.getPlayer() == null) {
            return null;
        }

        IUniversePart part = tryGetFromCache(logic.getPlayer(), partName);
        if (part != null) {
            return part;
        }

        // A match on the root returns without being put in the cache.
        if (partName.equals(logic.getPlayer().getUniverse().getResourceSet())
                || partName.equals(logic.getPlayer().getUniverse().getName())) {
            return logic.getPlayer().getUniverse();
        }
        return searchPart(logic.getPlayer().getUniverse().getSubParts(), partName);
    }

    public static IUniversePart findDfs(PlayerState state, String partName) {

        IUniversePart part = tryGetFromCache(state, partName);
        if (part != null) {
            return part;
        }

        if (partName.equals(state.getUniverse().getResourceSet())
                || partName.equals(state.getUniverse().getName())) {
            return state.getUniverse();
        }
        return searchPart(state.getUniverse().getSubParts(), partName);
    }

    public static IUniversePart findDfs(ArrayList<IUniversePart> parts, String partName) {
        return searchPart(parts, partName);
    }

    /**
     * Wrapping the universe in a list lets the root receive the action too, after all its
     * descendants.
     */
    public static void traverseTree(PlayerState state, ITreeAction action) {
        ArrayList<IUniversePart> parts = new ArrayList<IUniversePart>();
        parts.add(state.getUniverse());
        traverseTree(parts, action);
    }

    /**
     * Post-order: for U with child A, which has child B, the action runs on B, then A, then U.
     */
    public static void traverseTree(ArrayList<IUniversePart> parts, ITreeAction action) {
        for (IUniversePart part : parts) {
            if (part.getSubParts().size() > 0) {
                traverseTree(part.getSubParts(), action);
            }
            action.Do(part);
        }
    }

    /**
     * The root runs first and the rest in post-order: for R with child A, which has child B, the
     * order is R, B, A.
     */
    public static void traverseTree(IUniversePart root, ITreeAction action) {
        action.Do(root);
        for (IUniversePart part : root.getSubParts()) {
            if (part.getSubParts().size() > 0) {
                traverseTree(part.getSubParts(), action);
            }
            action.Do(part);
        }

    }

    /**
     * Top-level parts receive the given parent; deeper parts receive their own direct parent.
     */
    public static void traverseTree(ArrayList<IUniversePart> parts, IUniversePart parent, IParentTreeAction action) {
        for (IUniversePart part : parts) {
            if (part.getSubParts().size() > 0) {
                traverseTree(part.getSubParts(), part, action);
            }
            action.Do(parent, part);
        }
    }

    /**
     * Example: [A], where A has children B and C, becomes [B, C, A].
     */
    public static ArrayList<IUniversePart> flattenTree(ArrayList<IUniversePart> tree) {
        ArrayList<IUniversePart> result = new ArrayList<IUniversePart>();
        for (IUniversePart part : tree) {
            result.addAll(getSubParts(part));
        }
        return result;
    }

    /**
     * Ids are compared with !=, so a different UUID instance resets the cache even if its value is
     * equal. A cached null reads as a miss, so a name that failed before is searched again.
     */
    private static IUniversePart tryGetFromCache(PlayerState state, String partName) {
        if (currentPlayerId != state.getId()) {
            currentPlayerId = state.getId();
            partsCache = new HashMap<String, IUniversePart>();
        } else if (partsCache.containsKey(partName)) {
            return partsCache.get(partName);
        }
        return null;
    }

    /**
     * Every recursion level caches its own result under the same name. The outermost call writes
     * last, so the entry ends up holding the overall result.
     */
    private static IUniversePart searchPart(ArrayList<IUniversePart> parts, String partName) {
        IUniversePart result = null;
        for (IUniversePart part : parts) {
            if (part.getResourceSet().equals(partName)
                    || part.getName().equals(partName)) {
                result = part;
                break;
            }
            // Null or empty child lists are skipped here; the traversals and findBfs call
            // getSubParts() without a null check.
            if (part.getSubParts() == null || part.getSubParts().size() < 1) {
                continue;
            }
            result = searchPart(part.getSubParts(), partName);
            if (result != null) {
                break;
            }
        }
        partsCache.put(partName, result);
        return result;
    }

    private static ArrayList<IUniversePart> getSubParts(IUniversePart part) {
        ArrayList<IUniversePart> output = new ArrayList<IUniversePart>();
        if (part.getSubParts() != null) {
            for (IUniversePart subPart : part.getSubParts()) {
                output.addAll(getSubParts(subPart));
            }
        }
        output.add(part);
        return output;
    }

    /**
     * Checks children as they are enqueued, so a match is returned one level before it would be
     * dequeued; the visited set keeps a node that is reachable twice from being queued twice.
     * Misses are not cached.
     */
    public static IUniversePart findBfs(PlayerState state, String name) {
        IUniversePart part = tryGetFromCache(state, name);
        if (part != null) {
            return part;
        }
        Set visited = new HashSet();
        LinkedList q = new LinkedList();
        IUniversePart wn;
        wn = state.getUniverse();
        visited.add(wn);
        q.add(wn);
        while (q.size() != 0) {
            wn = (IUniversePart) q.poll();
            if (wn.getResourceSet().equals(name) || wn.getName().equals(name)) {
                partsCache.put(name, wn);
                return wn;
            }
            Iterator it = wn.getSubParts().listIterator();
            while (it.hasNext()) {
                IUniversePart n = (IUniversePart) it.next();
                if (n.getResourceSet().equals(name) || n.getName().equals(name)) {
                    partsCache.put(name, n);
                    return n;
                }
                if (!visited.contains(n)) {
                    visited.add(n);
                    q.add(n);
                }
            }
        }
        return null;
    }
}
