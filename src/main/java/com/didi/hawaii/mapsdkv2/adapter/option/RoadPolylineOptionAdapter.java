/*
 * Converts a road-type PolylineOptions into a GLRoute.Option. It copies display flags, both point
 * lists and border settings, then normalises the line type. Next it picks a color texture and
 * color arrays by one of three paths: solid color for line type 5, an explicit colors table, or a
 * single clamped color index. Finally it attaches the route id and type, plus per-section road
 * names, when they are present.
 */
package com.didi.hawaii.mapsdkv2.adapter.option;

import com.didi.hawaii.mapsdkv2.common.GLUtil;
import com.didi.hawaii.mapsdkv2.core.GLViewManager;
import com.didi.hawaii.mapsdkv2.core.MapContext;
import com.didi.hawaii.mapsdkv2.core.RouteName;
import com.didi.hawaii.mapsdkv2.core.Texture;
import com.didi.hawaii.mapsdkv2.core.Textures;
import com.didi.hawaii.mapsdkv2.core.overlay.GLRoute;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.PolylineOptions;

import java.util.HashSet;
import java.util.List;

public final class RoadPolylineOptionAdapter
        implements OptionConverter<GLRoute.Option, PolylineOptions> {
    // Color indexes accepted for a single-colored road; any other color falls back to 6
    private static final HashSet<Integer> ROAD_TYPES = new HashSet<>(8);

    static {
        // The set is filled once when the class loads and is only read afterwards, at the color
        // fallback below.
        ROAD_TYPES.add(0);
        ROAD_TYPES.add(1);
        ROAD_TYPES.add(2);
        ROAD_TYPES.add(3);
        ROAD_TYPES.add(4);
        ROAD_TYPES.add(6);
        ROAD_TYPES.add(33);
    }

    @Override
    public GLRoute.Option convert(PolylineOptions option, GLViewManager mapContext) {
        // Non-road options are rejected before any state is built.
        if (!option.isRoad()) {
            throw new IllegalArgumentException(
                    "PolylineOptions.isRoad() can't be false, use GLPolylineOptionAdapter instead.");
        }
        GLRoute.Option routes = new GLRoute.Option();
        routes.setAlpha(option.getAlpha());
        routes.setArrow(option.isArrow());
        routes.setClickable(option.isClickable());
        routes.setVisible(option.isVisible());
        routes.setZIndex((int) option.getZIndex());
        routes.setDottedLine(option.isDottedLine());
        // Original points and display points are converted separately, and both are kept.
        routes.setOriginalPoints(GLUtil.toPoints(option.getOriginalPoints()));
        routes.setPoints(GLUtil.toPoints(option.getPoints()));
        routes.setWidth(option.getWidth());
        routes.setBorderWidth(option.getBorderWidth());
        routes.setBorderColor(option.getBorderColor());
        routes.setRoadNameVisible(option.isRoadNameVisible());

        // Line type 6 is sent to the renderer as 5; every other value passes through unchanged.
        if (option.getLineType() == 6) {
            routes.setLineType(5);
        } else {
            routes.setLineType(option.getLineType());
        }
        routes.setLevel(option.getLevel());

        int[][] routePoints = option.getColors();
        // This branch reads the source line type, so an input of 6 is sent as 5 above but still
        // takes the texture path below. Type 5 uses a single texture made from getColor, with both
        // arrays set to {0}.
        if (option.getLineType() == 5)  {
            int[] startNum = new int[]{0};
            int[] endNum = new int[]{0};

            Texture bitmap =
                    Texture.fromColor(option.getColor());
            routes.setColors(startNum, endNum, bitmap);
        } else  {
            Texture bitmap;
            // Without a color texture the shared default is used; otherwise getColorCount is
            // passed as both size arguments of the descriptor texture.
            if (option.getColorTexture() == null) {
                bitmap = Textures.DEFAULT;
            } else  {
                bitmap = Texture.fromDescriptor(option
                                .getColorTexture(),
                        option.getColorCount(),
                        option.getColorCount());
            }
            if (routePoints != null)  {
                // Row 1 of the colors table is passed as the first array and row 0 as the second.
                // This matches the fallback below, where the first array is {0} and the second
                // carries the color value.
                routes.setColors(routePoints[1], routePoints[0], bitmap);
            } else  {
                // A color outside ROAD_TYPES becomes 6 and is then capped to colorCount - 1 when
                // colorCount is positive. For example, color 5 with count 8 gives 6, color 33 with
                // count 8 gives 7, and color 6 with count 4 gives 3. A count of 0 or less skips
                // the cap.
                int endNum = option.getColorCount();
                int startNum = option.getColor();
                if (!RoadPolylineOptionAdapter.ROAD_TYPES.contains(startNum)) {
                    startNum = 6;
                }
                if (endNum > 0 && startNum >= endNum) {
                    startNum = endNum - 1;
                }
                routes.setColors(new int[]{0}, new int[]{startNum}, bitmap);
            }
        }

        // Route id and type are set only for a positive id; zero or negative leaves both at their
        // defaults.
        if (option.getRouteId() > 0) {
            routes.setRouteId(option.getRouteId());
            routes.setRouteType(option.getRouteType());
        }

        List<RouteSectionWithName> sectionNames = option.routeSectionNames;
        // Names are copied into an array in list order. A null list leaves the route names unset,
        // while an empty list sets an empty array.
        if (sectionNames != null)  {
            RouteName[] data = new RouteName[sectionNames.size()];
            for (int i = 0; i < sectionNames.size(); i++) {
                RouteSectionWithName section = sectionNames.get(i);
                RouteName routeName = new RouteName(section.startNum,
                        section.endNum,
                        section.color,
                        section.roadName);
                data[i] = routeName;
            }
            routes.setRouteNames(data);
        }
        return routes;
    }
}
