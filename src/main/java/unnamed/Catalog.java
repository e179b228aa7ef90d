/*
 * Holds a tree of plain values: a Catalog keeps two lists of Section, each Section keeps a list of
 * Group, and each Group keeps a list of Item plus a list of string tags. Data goes in only through
 * setters and comes out through getters. equals, hashCode and toString read every field through
 * those getters, and the ArrayList calls they make reach each element's own method, so comparing,
 * hashing or printing a Catalog walks the whole tree. Every setter stores the reference it is
 * given, so a list that is changed after it is set also changes its owner's equality and hash. Any
 * field never set stays null or zero, and two nulls always compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Every method times itself and prints a decoded message if the elapsed time exceeds a fixed threshold.
public class Catalog {
    /**
     * These and FORMAT_MAJOR below are public static final int values. They take no part in
     * equals, hashCode or toString, so changing them never changes how two catalogs compare.
     */
    public static final int FORMAT_MINOR = 5;
    public static final int FORMAT_MAJOR = 2;
    /**
     * Null until setSections is called. The list is kept by reference, so a caller who adds or
     * removes sections after setting it changes this catalog's equals, hashCode and toString
     * output.
     */
    private ArrayList<Section> sections;
    /**
     * A second, independent list of the same element type. It is compared and hashed after
     * sections, so two catalogs must match in both lists to be equal.
     */
    private ArrayList<Section> pendingSections;

    public ArrayList<Section> getPendingSections() {
        long start = System.currentTimeMillis();
        // The field is read into a local before the elapsed time is taken, so the timing check
        // sits between the read and the return. The caller gets the stored list itself, not a
        // copy.
        ArrayList<Section> sections = this.pendingSections;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275071L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sections;
    }

    public ArrayList<Section> getSections() {
        long start = System.currentTimeMillis();
        ArrayList<Section> sections = this.sections;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275071L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sections;
    }

    /**
     * Checks run in order from cheapest to most expensive: identity, type, the canEqual handshake,
     * then the two lists. The first mismatch returns false, and every exit runs the same timing
     * check before it returns.
     */
    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof Catalog)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        Catalog other = (Catalog) o;
        // Catalog is not final, so a subclass could override canEqual to refuse plain Catalogs.
        // Asking the other object keeps the result symmetric: a.equals(b) and b.equals(a) both
        // fail if either side refuses.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        ArrayList<Section> this$sections = getSections();
        ArrayList<Section> other$sections = other.getSections();
        // Null-safe: two null lists count as equal, and one null against a non-null list is
        // unequal. Otherwise ArrayList.equals needs the same size and pairwise-equal elements in
        // the same order, using Section.equals. For example, [A, B] against [B, A] is unequal.
        if (this$sections != null ? !this$sections.equals(other$sections) : other$sections != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        ArrayList<Section> this$pendingSections = getPendingSections();
        ArrayList<Section> other$pendingSections = other.getPendingSections();
        // Reached only when sections already matched, so pendingSections decides the result.
        if (this$pendingSections != null ? !this$pendingSections.equals(other$pendingSections) : other$pendingSections != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275071L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Uses the same two fields as equals, so equal catalogs get equal hashes. With both lists
     * null: result = 43 + 59 = 102, then hash = 102 * 59 + 43 = 6061.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        ArrayList<Section> sections = getSections();
        // 43 stands in for a null list and 59 is the multiplier. The int arithmetic wraps on
        // overflow without error, so large list hashes can give negative results.
        int result = (sections == null ? 43 : sections.hashCode()) + 59;
        ArrayList<Section> pendingSections = getPendingSections();
        int hash = (result * 59) + (pendingSections == null ? 43 : pendingSections.hashCode());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275071L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hash;
    }

    /**
     * True for any Catalog, including subclasses, unless a subclass overrides this method. equals
     * calls it on the other object, not on this one.
     */
    public boolean canEqual(Object other) {
        long start = System.currentTimeMillis();
        boolean matches = other instanceof Catalog;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275071L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * No copy and no null check. Passing null is allowed, and it makes this catalog equal only to
     * catalogs whose pending list is also null.
     */
    public void setPendingSections(ArrayList<Section> arrayList) {
        long start = System.currentTimeMillis();
        this.pendingSections = arrayList;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275071L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSections(ArrayList<Section> arrayList) {
        long start = System.currentTimeMillis();
        this.sections = arrayList;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275071L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins decoded fragments with both lists. A null list prints as "null", and a non-null list
     * prints through ArrayList.toString, which calls Section.toString and so recurses down to
     * Item.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{},new byte[]{}) + getSections() + StringDecoder.decode(new byte[]{},new byte[]{}) + getPendingSections() + StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275071L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    /**
     * Declared final, so no subclass can exist. That is why equals here relies on instanceof alone
     * and there is no canEqual handshake.
     */
    public static final class Group {
        /**
         * level, revision and index are compared in that order in equals and are mixed into
         * hashCode in the same order. A Group that was never set up holds zero for all three.
         */
        private int level;
        private int revision;
        private int index;
        private ArrayList<Item> items;
        /**
         * Typed as List rather than ArrayList, so any List implementation may be stored.
         * List.equals compares element by element even across different implementations.
         */
        private List<String> tags;

        /**
         * Compares the three int fields first and walks the lists only when they all match, so an
         * unequal Group usually fails before any element comparison.
         */
        @Override
        public boolean equals(Object o) {
            long start = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275070L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Group)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275070L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            Group other = (Group) o;
            if (getLevel() != other.getLevel()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275070L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else if (getRevision() != other.getRevision()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275070L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else if (getIndex() != other.getIndex()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275070L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else {
                ArrayList<Item> this$items = getItems();
                ArrayList<Item> other$items = other.getItems();
                // ArrayList.equals calls Item.equals on each pair in order, so two groups are
                // equal only if their items match position by position. The same null rule as
                // Catalog applies.
                if (this$items != null ? !this$items.equals(other$items) : other$items != null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718275070L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return false;
                }
                List<String> this$tags = getTags();
                List<String> other$tags = other.getTags();
                // Tags are compared last with String.equals on each element, so case and element
                // order both matter.
                if (this$tags != null ? !this$tags.equals(other$tags) : other$tags != null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718275070L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275070L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
        }

        /**
         * Mirrors equals field for field. With zero ints and null lists: 59 * 59 * 59 = 205379,
         * then 205379 * 59 + 43 = 12117404, then 12117404 * 59 + 43 = 714926879.
         */
        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            // The three ints are folded in one at a time with multiplier 59, starting from level +
            // 59, so swapping two values (level 1 and revision 2 versus level 2 and revision 1)
            // gives a different hash.
            int result = ((((getLevel() + 59) * 59) + getRevision()) * 59) + getIndex();
            ArrayList<Item> items = getItems();
            int result2 = result * 59 + (items == null ? 43 : items.hashCode());
            List<String> tags = getTags();
            int hashCode = result2 * 59 + (tags == null ? 43 : tags.hashCode());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return hashCode;
        }

        /**
         * equals, hashCode and toString read all fields through getters like this one rather than
         * directly, so each read also runs the timing check.
         */
        public int getLevel() {
            long start = System.currentTimeMillis();
            int i = level;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return i;
        }

        public int getIndex() {
            long start = System.currentTimeMillis();
            int i = index;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return i;
        }

        public void setLevel(int i) {
            long start = System.currentTimeMillis();
            level = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        public void setRevision(int i) {
            long start = System.currentTimeMillis();
            revision = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * Stores the caller's list. If this Group is already in a hash-based collection, later
         * changes to the list change its hash and can make it unfindable.
         */
        public void setItems(ArrayList<Item> arrayList) {
            long start = System.currentTimeMillis();
            items = arrayList;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        public void setIndex(int i) {
            long start = System.currentTimeMillis();
            index = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        public int getRevision() {
            long start = System.currentTimeMillis();
            int i = revision;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return i;
        }

        /**
         * Output order is level, revision, index, items and then tags, each separated by decoded
         * fragments. Items print through Item.toString, and a null list prints as "null".
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String str = StringDecoder.decode(new byte[]{},new byte[]{}) + getLevel() + StringDecoder.decode(new byte[]{},new byte[]{}) + getRevision() + StringDecoder.decode(new byte[]{},new byte[]{}) + getIndex() + StringDecoder.decode(new byte[]{},new byte[]{}) + getItems() + StringDecoder.decode(new byte[]{},new byte[]{}) + getTags() + StringDecoder.decode(new byte[]{},new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return str;
        }

        /**
         * Returns the stored list itself. Changes made through it change this Group's equals and
         * hashCode just as setTags would.
         */
        public List<String> getTags() {
            long start = System.currentTimeMillis();
            List<String> list = tags;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return list;
        }

        public ArrayList<Item> getItems() {
            long start = System.currentTimeMillis();
            ArrayList<Item> list = items;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return list;
        }

        public void setTags(List<String> list) {
            long start = System.currentTimeMillis();
            tags = list;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275070L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Not final, unlike Group and Section, so it carries canEqual and equals asks the other object
     * before comparing fields.
     */
    public static class Item {
        private int position;
        private int quantity;
        /**
         * Compared with Double.compare rather than ==. As a result NaN equals NaN, while 0.0 and
         * -0.0 count as different values.
         */
        private double weight;
        private int rank;

        public int getRank() {
            long start = System.currentTimeMillis();
            int i = rank;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return i;
        }

        public void setPosition(int i) {
            long start = System.currentTimeMillis();
            position = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        public void setRank(int i) {
            long start = System.currentTimeMillis();
            rank = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        public int getQuantity() {
            long start = System.currentTimeMillis();
            int i = quantity;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return i;
        }

        public double getWeight() {
            long start = System.currentTimeMillis();
            double d = weight;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return d;
        }

        public int getPosition() {
            long start = System.currentTimeMillis();
            int i = position;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return i;
        }

        public void setQuantity(int i) {
            long start = System.currentTimeMillis();
            quantity = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * Prints position, quantity, weight and rank in that order. The weight uses Java's default
         * double formatting, so 2 prints as "2.0".
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String str = StringDecoder.decode(new byte[]{},new byte[]{}) + getPosition() + StringDecoder.decode(new byte[]{},new byte[]{}) + getQuantity() + StringDecoder.decode(new byte[]{},new byte[]{}) + getWeight() + StringDecoder.decode(new byte[]{},new byte[]{}) + getRank() + StringDecoder.decode(new byte[]{},new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return str;
        }

        /**
         * Compares position, quantity, weight and rank in that order after the type and canEqual
         * checks. Any difference returns false at once.
         */
        @Override
        public boolean equals(Object o) {
            long start = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Item)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            Item other = (Item) o;
            if (!other.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else if (getPosition() != other.getPosition()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else if (getQuantity() != other.getQuantity()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else if (Double.compare(getWeight(), other.getWeight()) != 0) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else if (getRank() != other.getRank()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
        }

        /**
         * Worked example with position 1, quantity 2, weight 0.0 and rank 3: result = (1 + 59) *
         * 59 + 2 = 3542. The bits of 0.0 fold to 0, so the hash is (3542 * 59 + 0) * 59 + 3 =
         * 12329705.
         */
        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            int result = ((getPosition() + 59) * 59) + getQuantity();
            long temp = Double.doubleToLongBits(getWeight());
            // XORs the high 32 bits of the weight's bit pattern into the low 32 and keeps the low
            // half, which is the same folding Double.hashCode uses. Both halves of the double
            // therefore affect the hash.
            int hashCode = (((result * 59) + ((int) ((temp >>> 32) ^ temp))) * 59) + getRank();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashCode;
        }

        /**
         * Accepts any Item or subclass instance. A subclass that adds fields can override it to
         * return false for plain Items, keeping equals symmetric.
         */
        public boolean canEqual(Object other) {
            long start = System.currentTimeMillis();
            boolean matches = other instanceof Item;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return matches;
        }

        /**
         * Stores the value unchanged, including NaN or -0.0. Both of these affect equality as
         * described for the weight field.
         */
        public void setWeight(double d) {
            long start = System.currentTimeMillis();
            this.weight = d;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Final, so equals relies on instanceof alone. Note that equals compares number first, then
     * groups, title and subtitle, which is not the order the fields are declared in.
     */
    public static final class Section {
        private String title;
        private int number;
        private String subtitle;
        /**
         * Each Group in this list is compared and hashed recursively, down to its items and tags,
         * whenever Sections are compared or hashed.
         */
        private ArrayList<Group> groups;

        /**
         * The int number is checked first because it is cheapest. The group list is compared next
         * and may recurse deeply, and the two strings are compared last.
         */
        @Override
        public boolean equals(Object o) {
            long start = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Section)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            Section other = (Section) o;
            if (getNumber() != other.getNumber()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            } else {
                ArrayList<Group> this$groups = getGroups();
                ArrayList<Group> other$groups = other.getGroups();
                if (this$groups != null ? !this$groups.equals(other$groups) : other$groups != null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718275071L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return false;
                }
                String this$title = getTitle();
                String other$title = other.getTitle();
                // Null-safe String comparison: two null titles are equal, and otherwise
                // String.equals compares the exact characters, so case matters.
                if (this$title != null ? !this$title.equals(other$title) : other$title != null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718275071L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return false;
                }
                String this$subtitle = getSubtitle();
                String other$subtitle = other.getSubtitle();
                if (this$subtitle != null ? !this$subtitle.equals(other$subtitle) : other$subtitle != null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718275071L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275071L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
        }

        /**
         * Uses the same four fields as equals. With number 0 and everything else null: 59, then 59
         * * 59 + 43 = 3524, then 3524 * 59 + 43 = 207959, then 207959 * 59 + 43 = 12269624.
         */
        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            int hash = getNumber() + 59;
            ArrayList<Group> groups = getGroups();
            int hash2 = (hash * 59) + (groups == null ? 43 : groups.hashCode());
            String title = getTitle();
            int hash3 = (hash2 * 59) + (title == null ? 43 : title.hashCode());
            String subtitle = getSubtitle();
            int result = (hash3 * 59) + (subtitle == null ? 43 : subtitle.hashCode());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }

        public int getNumber() {
            long start = System.currentTimeMillis();
            int i = number;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return i;
        }

        public ArrayList<Group> getGroups() {
            long start = System.currentTimeMillis();
            ArrayList<Group> list = groups;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return list;
        }

        public void setNumber(int i) {
            long start = System.currentTimeMillis();
            number = i;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        public void setGroups(ArrayList<Group> arrayList) {
            long start = System.currentTimeMillis();
            groups = arrayList;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        public void setSubtitle(String str) {
            long start = System.currentTimeMillis();
            subtitle = str;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * Prints groups, title, number and subtitle in that order, which differs from the order
         * used by equals. The group list recurses through Group.toString and Item.toString.
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String str = StringDecoder.decode(new byte[]{},new byte[]{}) + getGroups() + StringDecoder.decode(new byte[]{},new byte[]{}) + getTitle() + StringDecoder.decode(new byte[]{},new byte[]{}) + getNumber() + StringDecoder.decode(new byte[]{},new byte[]{}) + getSubtitle() + StringDecoder.decode(new byte[]{},new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return str;
        }

        public String getTitle() {
            long start = System.currentTimeMillis();
            String str = title;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return str;
        }

        public String getSubtitle() {
            long start = System.currentTimeMillis();
            String str = subtitle;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return str;
        }

        /**
         * Stores the string as given. A null title is allowed and is equal only to another null
         * title.
         */
        public void setTitle(String str) {
            long start = System.currentTimeMillis();
            title = str;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275071L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
