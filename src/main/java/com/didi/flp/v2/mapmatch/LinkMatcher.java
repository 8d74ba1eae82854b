/*
 * Decides when map matching runs and from which point of a fused GPS list, then runs it against
 * virtual links. pickEarliest remembers the last accepted node list and returns its earliest node
 * only when a new list brings a timestamp not seen before. matchWithin30s uses that node to pick a
 * start index. matchFrom then walks the points from there, keeping only links near each point and
 * its predecessor in time and passing them to MapMatchScorer for transition, observation and
 * Viterbi updates.
 */
package com.didi.flp.v2.mapmatch;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.v2.hundredthirtysixfpxze.MapMatchScorer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinkMatcher {
    /**
     * Holds the list last accepted by pickEarliest; its timestamps decide whether a new list
     * counts as new.
     */
    private List<NetLocation> knownNodes = null;

    public LinkMatcher()
    {
        knownNodes = new CopyOnWriteArrayList<>();
    }

    public NetLocation pickEarliest(List<NetLocation> newNodes)
    {
        List<NetLocation> earliestNodes = new ArrayList<>();
        if (newNodes.size() == 0  ||  knownNodes==null)
            return null;
        Set<Long> tsSet = new HashSet<>();
        for (NetLocation nl : knownNodes)
            tsSet.add(nl.getTimeStamp());
        int newCount = 0;
        for (NetLocation nl : newNodes)
            if (!tsSet.contains(nl.getTimeStamp()))
                ++newCount;
        // When every timestamp is already known, null is returned and knownNodes is left as it
        // was.
        if (newCount == 0)
            return null;
        earliestNodes.addAll(newNodes);
        // The caller's list itself is stored, not a copy.
        knownNodes = newNodes;
        if (earliestNodes.size() == 0)
            return null;
        Comparator<NetLocation> comparator = new Comparator<NetLocation>() {
            @Override
            public int compare(NetLocation nw1, NetLocation nw2) {
                return compareByTime(nw1, nw2);
            }

            public int compareByTime(NetLocation nw1, NetLocation nw2) {
                if (nw1.getTimeStamp() > nw2.getTimeStamp())
                    return 1;
                else if (nw1.getTimeStamp() < nw2.getTimeStamp())
                    return -1;
                else
                    return 0;
            }
        };
        // The earliest is taken over all of newNodes, not only the ones with unseen timestamps.
        NetLocation earliest = Collections.min(earliestNodes, comparator);
        return earliest;
    }

    public void matchWithin30s(List<GPSInternalWrapper> fuseHolder, Map<String, VirtualLink> links, NetLocation earliestNode)
    {
        int matchIndex = 0;

        //  Start after the last point older than 30 s before [earliestNode],
        //  or after the first point in [fuseHolder]
        for (int i=fuseHolder.size()-1; i>=0; --i)
            if (fuseHolder.get(i).timeStamp < earliestNode.getTimeStamp()-30) {
                matchIndex = i;
                break;
            }

        matchFrom(fuseHolder, links, matchIndex);
    }

    public void matchFrom(List<GPSInternalWrapper> fuseHolder, Map<String, VirtualLink> links, int matchIndex)
    {
        // Starting at matchIndex+1 keeps i-1 valid; points go in list order, so point i-1 has
        // already been through this loop, except before the first point handled.
        for (int i=matchIndex+1; i<fuseHolder.size(); ++i)
        {
            Map<String, VirtualLink> currentLinks1 = new HashMap<>();
            Map<String, VirtualLink> currentLinks2 = new HashMap<>();
            for (Map.Entry<String, VirtualLink> entry : links.entrySet()) {
                //  Links whose time-stamp lies within 60 s of the point
                if (Math.abs(fuseHolder.get(i-1).timeStamp - entry.getValue().timeStamp) < 60)
                    currentLinks1.put(entry.getKey(), entry.getValue());
                if (Math.abs(fuseHolder.get(i).timeStamp - entry.getValue().timeStamp) < 60)
                    currentLinks2.put(entry.getKey(), entry.getValue());
            }
            // When either side has no link, point i's transition matrix is cleared instead; the
            // observation and Viterbi updates run for every point.
            if (currentLinks1.size() > 0  &&  currentLinks2.size() > 0) {
                //  Transition probability between [currentLinks1] and [currentLinks2]
                MapMatchScorer.updateTransMatrix(fuseHolder, currentLinks1, currentLinks2, i);
            }
            else {
                fuseHolder.get(i).transMatrix.clear();
            }
            //  Probability of [currentLinks2] for the current point
            MapMatchScorer.updateObsMatrix(fuseHolder, currentLinks2, i);
            //  Path probability for the current point in [fuseHolder]
            MapMatchScorer.updateViterbiAt(fuseHolder, i);
        }
    }
}
