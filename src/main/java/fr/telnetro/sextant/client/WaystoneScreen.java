/*
 * Client screen that lists waystone entries a page at a time and lets the player add a named
 * waypoint, show or hide each entry, cycle its marker color and delete custom entries with a
 * two-click confirmation. Each click sends a payload through ClientPlayNetworking. Toggle and
 * color clicks also update the local entries list and their own button label at once, while add
 * and delete leave the list untouched. method_25426 builds the widgets from entries, page,
 * typedName and confirmDelete, and method_25394 draws the matching text rows with the same row and
 * page arithmetic, so the two must change together.
 */
package fr.telnetro.sextant.client;

import fr.telnetro.sextant.CustomWaypoint;
import fr.telnetro.sextant.network.ColorWaystonePayload;
import fr.telnetro.sextant.network.EditWaypointPayload;
import fr.telnetro.sextant.network.ToggleWaystonePayload;
import fr.telnetro.sextant.network.WaystoneEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7919;

public class WaystoneScreen extends class_437 {
    private static final int PANEL = 300;
    private static final int ROW_HEIGHT = 24;
    private static final int TOGGLE_WIDTH = 70;
    private static final int SMALL = 20;
    private static final int ADD_WIDTH = 90;

    private boolean waystonesInstalled;
    private List<WaystoneEntry> entries;
    private int page;
    private class_342 nameBox;
    private String typedName = "";
    /**
     * Id of the custom entry whose delete button has been clicked once and now waits for a second
     * click, or null when nothing is pending; only one entry can be pending at a time.
     */
    private UUID confirmDelete;

    public WaystoneScreen(boolean waystonesInstalled, List<WaystoneEntry> entries) {
        super(class_2561.method_43471("gui.exposure_sextant_telnetro.title"));
        this.waystonesInstalled = waystonesInstalled;
        // The list is copied because the click handlers call entries.set, which would fail on an
        // unmodifiable list such as one from Stream.toList and would otherwise change the caller's
        // list.
        this.entries = new ArrayList<>(entries);
    }

    /**
     * Replaces the data and drops the typed name and any pending delete, then calls method_41843
     * so the widgets are laid out again from the new state.
     */
    public void refresh(boolean installed, List<WaystoneEntry> newEntries) {
        this.waystonesInstalled = installed;
        this.entries = new ArrayList<>(newEntries);
        this.typedName = "";
        this.confirmDelete = null;
        method_41843();
    }

    private int rows() {
        // Fits as many rows as the height allows below the list top, keeping 64 pixels for the
        // controls underneath, clamped to 3..8; for example a height of 240 gives (240 - 68 - 64)
        // / 24 = 4 rows, and a height of 480 gives 14, clamped to 8.
        return class_3532.method_15340((field_22790 - listTop() - 64) / ROW_HEIGHT, 3, 8);
    }

    private int pages() {
        // Ceiling division with a floor of one page, so an empty list still has page 0; for
        // example 9 entries at 4 rows give (9 + 3) / 4 = 3 pages.
        return Math.max(1, (entries.size() + rows() - 1) / rows());
    }

    private int listLeft() {
        return field_22789 / 2 - PANEL / 2;
    }

    private int listTop() {
        return 68;
    }

    @Override
    protected void method_25426() {
        // Pulls the page back into range when the rows or entries shrink, for example page 2
        // becomes page 1 when only 2 pages remain.
        page = Math.min(page, pages() - 1);
        int left = listLeft();
        int right = field_22789 / 2 + PANEL / 2;

        // The box is 300 - 90 - 4 = 206 wide, leaving a 4-pixel gap before the Add button at right
        // - 90.
        nameBox = new class_342(field_22793, left, 40, PANEL - ADD_WIDTH - 4, 20,
                class_2561.method_43471("gui.exposure_sextant_telnetro.name"));
        nameBox.method_1880(CustomWaypoint.MAX_NAME_LENGTH);
        nameBox.method_47404(class_2561.method_43471("gui.exposure_sextant_telnetro.name"));
        // Restoring typedName, which the responder keeps in sync, keeps the typed text when the
        // widgets are rebuilt for a page turn or a delete confirmation.
        nameBox.method_1852(typedName);
        nameBox.method_1863(text -> typedName = text);
        method_37063(nameBox);

        // Sends the box's current text as a create request; nothing in entries changes here.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.exposure_sextant_telnetro.add"),
                        b -> ClientPlayNetworking.send(EditWaypointPayload.create(nameBox.method_1882())))
                .method_46434(right - ADD_WIDTH, 40, ADD_WIDTH, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43471("gui.exposure_sextant_telnetro.add_tip")))
                .method_46431());

        for (int i = 0; i < rows(); i++) {
            // Row i on the current page maps to entries[page * rows + i]; the break stops a partly
            // filled last page.
            int index = page * rows() + i;
            if (index >= entries.size()) {
                break;
            }
            WaystoneEntry entry = entries.get(index);
            int y = listTop() + i * ROW_HEIGHT;

            method_37063(class_4185.method_46430(toggleLabel(entry.shown()), button -> {
                        // The handler reads entries.get(index) rather than the captured entry
                        // because entries.set replaces the record, so a second click must start
                        // from the updated state.
                        WaystoneEntry changed = entries.get(index).withShown(!entries.get(index).shown());
                        entries.set(index, changed);
                        // The payload carries the new shown state rather than a request to flip
                        // it.
                        ClientPlayNetworking.send(new ToggleWaystonePayload(changed.id(), changed.shown()));
                        button.method_25355(toggleLabel(changed.shown()));
                    })
                    .method_46434(right - TOGGLE_WIDTH, y, TOGGLE_WIDTH, 20)
                    .method_46431());

            // Shift cycles the color backwards.
            method_37063(class_4185.method_46430(colorLabel(entry.color()), button -> {
                        // Reads the current record for the same reason as the toggle handler, so
                        // repeated clicks keep cycling from the last color.
                        WaystoneEntry current = entries.get(index);
                        WaystoneEntry changed = current.withColor(
                                WaystoneEntry.cycle(current.color(), method_25442() ? -1 : 1));
                        entries.set(index, changed);
                        ClientPlayNetworking.send(new ColorWaystonePayload(changed.id(), changed.color()));
                        button.method_25355(colorLabel(changed.color()));
                    })
                    .method_46434(right - TOGGLE_WIDTH - 4 - SMALL, y, SMALL, 20)
                    .method_46436(class_7919.method_47407(class_2561.method_43471("gui.exposure_sextant_telnetro.color")))
                    .method_46431());

            // Buttons sit right to left: toggle at right - 70, color at right - 94 and delete at
            // right - 118, each 20 wide with a 4-pixel gap.
            if (entry.custom()) {
                // Decided when the widgets are built, to choose the label and tooltip; the handler
                // checks confirmDelete again at click time.
                boolean confirming = entry.id().equals(confirmDelete);
                // First click asks for confirmation, second click deletes.
                method_37063(class_4185.method_46430(deleteLabel(confirming), button -> {
                            if (entry.id().equals(confirmDelete)) {
                                ClientPlayNetworking.send(EditWaypointPayload.delete(entry.id()));
                            } else {
                                // Marks this entry as pending, which moves the mark away from any
                                // other entry, and rebuilds so its button shows the red "?" and
                                // the confirm tooltip.
                                confirmDelete = entry.id();
                                method_41843();
                            }
                        })
                        .method_46434(right - TOGGLE_WIDTH - 8 - SMALL - SMALL, y, SMALL, 20)
                        .method_46436(class_7919.method_47407(class_2561.method_43471(confirming
                                ? "gui.exposure_sextant_telnetro.delete_confirm"
                                : "gui.exposure_sextant_telnetro.delete")))
                        .method_46431());
            }
        }

        // For 4 rows this is 68 + 96 + 4 = 168; the page arrows sit on this line and the bottom
        // button 26 pixels below it.
        int bottom = listTop() + rows() * ROW_HEIGHT + 4;
        if (pages() > 1) {
            method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> turn(-1))
                    .method_46434(left, bottom, SMALL, SMALL)
                    .method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> turn(1))
                    .method_46434(right - SMALL, bottom, SMALL, SMALL)
                    .method_46431());
        }

        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(field_22789 / 2 - 50, bottom + 26, 100, 20)
                .method_46431());
    }

    private void turn(int delta) {
        // floorMod wraps in both directions: with 3 pages, -1 from page 0 gives page 2, and +1
        // from page 2 gives page 0.
        page = Math.floorMod(page + delta, pages());
        // Clears the pending delete, since its row may no longer be on screen.
        confirmDelete = null;
        method_41843();
    }

    private static class_2561 colorLabel(int color) {
        // The diamond glyph takes the entry's color as its text color, so the button previews the
        // marker color.
        return class_2561.method_43470("◆").method_27694(style -> style.method_36139(color));
    }

    private static class_2561 deleteLabel(boolean confirming) {
        return class_2561.method_43470(confirming ? "?" : "✕")
                .method_27694(style -> style.method_36139(confirming ? 0xFF5555 : 0xAAAAAA));
    }

    private static class_2561 toggleLabel(boolean shown) {
        return class_2561.method_43471(shown
                ? "gui.exposure_sextant_telnetro.shown" : "gui.exposure_sextant_telnetro.hidden")
                .method_27694(style -> style.method_36139(shown ? 0x55FF55 : 0xAAAAAA));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471(waystonesInstalled
                        ? "gui.exposure_sextant_telnetro.hint" : "gui.exposure_sextant_telnetro.no_waystones"),
                field_22789 / 2, 25, 0xAAAAAA);

        // Returning early also skips the page indicator, which an empty list never needs.
        if (entries.isEmpty()) {
            graphics.method_27534(field_22793, class_2561.method_43471("gui.exposure_sextant_telnetro.empty"),
                    field_22789 / 2, listTop() + 20, 0xFFCC66);
            return;
        }

        // 300 - 70 - 8 - 20 - 20 - 8 = 174, so the text ends 8 pixels before the delete button at
        // left + 182.
        int textWidth = PANEL - TOGGLE_WIDTH - 8 - SMALL - SMALL - 8;
        for (int i = 0; i < rows(); i++) {
            int index = page * rows() + i;
            if (index >= entries.size()) {
                break;
            }
            WaystoneEntry e = entries.get(index);
            int y = listTop() + i * ROW_HEIGHT;
            graphics.method_25303(field_22793, field_22793.method_27523(e.name(), textWidth),
                    listLeft(), y + 1, 0xFFFFFF);
            // A dimension path "the_nether" at 10, 64, -5 gives "the nether  10, 64, -5".
            String where = e.dimension().method_29177().method_12832().replace('_', ' ')
                    + "  " + e.pos().method_10263() + ", " + e.pos().method_10264() + ", " + e.pos().method_10260();
            // Custom entries wrap the location in the "own" translation and draw it in blue-grey
            // instead of grey.
            class_2561 sub = e.custom()
                    ? class_2561.method_43469("gui.exposure_sextant_telnetro.own", where)
                    : class_2561.method_43470(where);
            graphics.method_25303(field_22793, field_22793.method_1714(sub, textWidth).getString(), listLeft(), y + 11,
                    e.custom() ? 0x88AACC : 0x888888);
        }

        // Drawn at listTop + rows * 24 + 10, between the two page arrows.
        if (pages() > 1) {
            graphics.method_27534(field_22793,
                    class_2561.method_43469("gui.exposure_sextant_telnetro.page", page + 1, pages()),
                    field_22789 / 2, listTop() + rows() * ROW_HEIGHT + 10, 0xAAAAAA);
        }
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game from pausing while this screen is open.
        return false;
    }
}
