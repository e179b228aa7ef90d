/*
 * Holds one item's mutable fields (strings, ints, two booleans, an Android Context, an
 * AdPositionLoader, a nullable AdEventListener, a ViewConfig and a nested Revision) and gives them
 * a shallow copy, value equality, a matching hash and a text form. Each method records
 * System.currentTimeMillis() on entry and, on every exit path, checks the elapsed milliseconds
 * against the same limit before returning, so the timing never alters a result. equals, hashCode
 * and toString read fields through the getters, so each of those calls also runs every getter's
 * own timing. Revision is a separately comparable object nested in each item, and its version
 * counter can be bumped under its own lock. Because an item's equality and hash include its
 * Revision's state, changing a Revision changes every item that refers to it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

// Each member times its own body and prints the duration once it exceeds a fixed limit.
public class ItemState {
    /**
     * title, summary, description, tag and token are plain Strings that the setters store
     * unchecked, so any may be null; equals treats two nulls as equal, hashCode adds 43 for null,
     * and toString prints null through string concatenation.
     */
    private String title;
    private String summary;
    private String description;
    @Nullable private AdEventListener icon;
    private String tag;
    /**
     * Compared in equals with ViewConfig's own equals and hashed with its hashCode, so this item's
     * equality follows whatever that class defines.
     */
    private ViewConfig config;
    /**
     * count, level, index and priority take any int, negatives included, with no range check. In
     * hashCode they are added straight into the running sum, where overflow wraps silently.
     */
    private int count;
    private int level;
    private int index;
    private int priority;
    /**
     * Compared and hashed through AdPositionLoader's own equals and hashCode; copy() passes the
     * same reference on, so an item and its copies share one loader.
     */
    private AdPositionLoader session;
    /**
     * A strong reference to an Android Context that this item, and every copy made from it, keeps
     * for as long as the item lives; nothing in this class clears it.
     */
    private Context context;
    /**
     * enabled and active each contribute 79 to the hash when true and 97 when false, so flipping
     * either always changes the hash.
     */
    private boolean enabled;
    private boolean active;
    private String token;
    /**
     * A mutable object whose own version, flags, timestamp and owner take part in this item's
     * equality and hash; copy() shares it rather than creating a new Revision.
     */
    private Revision revision;

    /**
     * Leaves every field at its Java default: null references, zero ints and false booleans. Two
     * items built this way and never changed are equal and have the same hash.
     */
    public ItemState() {
    }

    /**
     * Makes a shallow copy: all sixteen fields are assigned by reference, so the copy and this
     * item share the same Revision, Context, session, config and icon objects. Right after the
     * call the copy equals this item, because each reference check compares an object with itself.
     * Setters called later on either item change only that item, but changes made through a shared
     * object show up in both.
     */
    public ItemState copy() {
        // Captured before any field is assigned, so the measured time covers the whole copy.
        final long startTime = System.currentTimeMillis();
        ItemState newItem = new ItemState();
        // Fields are written directly rather than through setters, so no per-setter timing runs.
        // No assignment depends on another, so their order does not matter.
        newItem.session = session;
        newItem.level = level;
        newItem.count = count;
        newItem.description = description;
        newItem.summary = summary;
        newItem.icon = icon;
        newItem.context = context;
        newItem.config = config;
        newItem.tag = tag;
        newItem.index = index;
        newItem.token = token;
        newItem.active = active;
        newItem.title = title;
        newItem.enabled = enabled;
        newItem.priority = priority;
        // The Revision is shared, not duplicated. Calling increment() or setFlags() through the
        // copy's getRevision() also changes this item's equality and hash.
        newItem.revision = revision;
        // currentTimeMillis follows the wall clock. If the clock is moved back during the body,
        // elapsed can be negative, which never passes the check below.
        final long elapsed = System.currentTimeMillis() - startTime;
        // The message is built only inside this branch, so StringDecoder.decode runs only when the
        // limit is exceeded.
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        // Always a new object, distinct from this, even though it compares equal.
        return newItem;
    }

    /**
     * Returns true for any ItemState, subclasses included. equals calls this on the other object,
     * so a subclass that overrides it to demand its own type makes base.equals(sub) false,
     * matching sub.equals(base) and keeping equality symmetric.
     */
    public boolean canEqual(Object other) {
        final long startTime = System.currentTimeMillis();
        // A null argument gives false, because instanceof is false for null.
        boolean result = other instanceof ItemState;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return result;
    }

    /**
     * Checks in a fixed order and returns at the first mismatch: identity, type, the other side's
     * canEqual, then six primitive fields (level, index, active, count, enabled, priority), then
     * ten reference fields (session, description, summary, icon, context, config, tag, token,
     * title, revision). Differences in ints or booleans therefore return before any field's own
     * equals runs. Every return path repeats the timing check. To add a field, add it here and in
     * hashCode together.
     */
    @Override
    public boolean equals(Object o) {
        final long startTime = System.currentTimeMillis();
        // The same reference is equal without reading any field.
        if( o == this ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return true;
        }
        // Also handles null: null instanceof ItemState is false, so equals(null) returns false
        // instead of throwing.
        if( !(o instanceof ItemState) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        ItemState other = (ItemState) o;
        // Asks the other object, not this one, so a subclass's stricter canEqual can refuse the
        // match even when this side would accept it.
        if( !other.canEqual( (Object) this ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        // Values come through getters, so a subclass that overrides a getter changes what is
        // compared here and in hashCode alike.
        if( this.getLevel() != other.getLevel() ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        if( this.getIndex() != other.getIndex() ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        if( this.isActive() != other.isActive() ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        if( this.getCount() != other.getCount() ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        if( this.isEnabled() != other.isEnabled() ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        if( this.getPriority() != other.getPriority() ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        // Null-safe comparison: two nulls count as equal, exactly one null counts as unequal, and
        // otherwise the field's own equals decides. For example, a null session here against a
        // non-null session there returns false.
        Object this$session = this.getSession(), other$session = other.getSession();
        if( this$session == null ? other$session != null : !this$session.equals( other$session ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        Object this$description = this.getDescription(), other$description = other.getDescription();
        if( this$description == null ? other$description != null : !this$description.equals( other$description ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        Object this$summary = this.getSummary(), other$summary = other.getSummary();
        if( this$summary == null ? other$summary != null : !this$summary.equals( other$summary ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        // The nullable icon goes through the same null handling, so two items that both lack an
        // icon can still be equal.
        Object this$icon = this.getIcon(), other$icon = other.getIcon();
        if( this$icon == null ? other$icon != null : !this$icon.equals( other$icon ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        // The Context is compared with Context's own equals, so two items holding different
        // Context objects may count as unequal even when everything else matches.
        Object this$context = this.getContext(), other$context = other.getContext();
        if( this$context == null ? other$context != null : !this$context.equals( other$context ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        Object this$config = this.getConfig(), other$config = other.getConfig();
        if( this$config == null ? other$config != null : !this$config.equals( other$config ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        Object this$tag = this.getTag(), other$tag = other.getTag();
        if( this$tag == null ? other$tag != null : !this$tag.equals( other$tag ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        Object this$token = this.getToken(), other$token = other.getToken();
        if( this$token == null ? other$token != null : !this$token.equals( other$token ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        Object this$title = this.getTitle(), other$title = other.getTitle();
        if( this$title == null ? other$title != null : !this$title.equals( other$title ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        // Revision.equals compares by value, so two distinct Revision objects with the same
        // version, flags, timestamp and equal owner let this check pass.
        Object this$revision = this.getRevision(), other$revision = other.getRevision();
        if( this$revision == null ? other$revision != null : !this$revision.equals( other$revision ) ) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
            return false;
        }
        // Reached only when all sixteen fields matched.
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return true;
    }

    /**
     * Hashes the same sixteen fields that equals compares, in the same order, so equal items
     * always get equal hashes. Each step multiplies the running value by 59 and adds the field's
     * part. For example, with level 2, index 0 and active true: 1*59+2 = 61, 61*59+0 = 3599,
     * 3599*59+79 = 212420. Every field can change after creation, so an item stored as a HashMap
     * key or in a HashSet must not be changed while it is stored.
     */
    @Override
    public int hashCode() {
        final long startTime = System.currentTimeMillis();
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getLevel();
        result = result * PRIME + this.getIndex();
        // The distinct constants 79 and 97 let a true/false difference always alter the result.
        result = result * PRIME + (this.isActive() ? 79 : 97);
        result = result * PRIME + this.getCount();
        result = result * PRIME + (this.isEnabled() ? 79 : 97);
        result = result * PRIME + this.getPriority();
        Object $session = this.getSession();
        // A null reference adds 43; otherwise the object's own hashCode is used. The (int) cast
        // has no effect on a value that is already an int.
        result = result * PRIME + ($session == null ? 43 : (int) $session.hashCode());
        Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : (int) $description.hashCode());
        Object $summary = this.getSummary();
        result = result * PRIME + ($summary == null ? 43 : (int) $summary.hashCode());
        Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : (int) $icon.hashCode());
        Object $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : (int) $context.hashCode());
        Object $config = this.getConfig();
        result = result * PRIME + ($config == null ? 43 : (int) $config.hashCode());
        Object $tag = this.getTag();
        result = result * PRIME + ($tag == null ? 43 : (int) $tag.hashCode());
        Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : (int) $token.hashCode());
        Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : (int) $title.hashCode());
        Object $revision = this.getRevision();
        // Revision's hash includes its version, so a call to increment() on a shared Revision
        // changes this item's hash too.
        result = result * PRIME + ($revision == null ? 43 : (int) $revision.hashCode());
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        // All arithmetic above is int arithmetic and wraps on overflow without error; any int,
        // negative included, is a valid result.
        return result;
    }

    /**
     * Joins the sixteen field values in a fixed order (session, level, description, summary, icon,
     * context, config, tag, index, token, active, title, count, enabled, priority, revision)
     * between seventeen pieces from StringDecoder.decode. Unlike the timing message, those pieces
     * are decoded on every call. Null fields print as null, and the Revision contributes its own
     * toString.
     */
    @Override
    public String toString() {
        final long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getSession()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getLevel()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getDescription()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getSummary()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getIcon()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getContext()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getConfig()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getTag()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getIndex()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getToken()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.isActive()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getTitle()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getCount()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.isEnabled()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getPriority()
                + StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getRevision()
                + StringDecoder.decode( new byte[] {}, new byte[] {} );
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return result;
    }

    /**
     * Like every getter here, this reads its field once into a local, runs the timing check, then
     * returns that local, with no validation or conversion.
     */
    public AdPositionLoader getSession() {
        final long startTime = System.currentTimeMillis();
        AdPositionLoader session = this.session;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return session;
    }

    public int getLevel() {
        final long startTime = System.currentTimeMillis();
        int level = this.level;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return level;
    }

    public String getDescription() {
        final long startTime = System.currentTimeMillis();
        String description = this.description;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return description;
    }

    public String getSummary() {
        final long startTime = System.currentTimeMillis();
        String summary = this.summary;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return summary;
    }

    /**
     * May return null, which the annotation makes visible to null-checking tools; callers must
     * check before use.
     */
    @Nullable
    public AdEventListener getIcon() {
        final long startTime = System.currentTimeMillis();
        AdEventListener icon = this.icon;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return icon;
    }

    /**
     * Returns the stored Context reference itself, the same object any copies of this item hold.
     */
    public Context getContext() {
        final long startTime = System.currentTimeMillis();
        Context context = this.context;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return context;
    }

    public ViewConfig getConfig() {
        final long startTime = System.currentTimeMillis();
        ViewConfig config = this.config;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return config;
    }

    public String getTag() {
        final long startTime = System.currentTimeMillis();
        String tag = this.tag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return tag;
    }

    public int getIndex() {
        final long startTime = System.currentTimeMillis();
        int index = this.index;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return index;
    }

    public String getToken() {
        final long startTime = System.currentTimeMillis();
        String token = this.token;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return token;
    }

    public boolean isActive() {
        final long startTime = System.currentTimeMillis();
        boolean active = this.active;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return active;
    }

    public String getTitle() {
        final long startTime = System.currentTimeMillis();
        String title = this.title;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return title;
    }

    public int getCount() {
        final long startTime = System.currentTimeMillis();
        int count = this.count;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return count;
    }

    public boolean isEnabled() {
        final long startTime = System.currentTimeMillis();
        boolean enabled = this.enabled;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return enabled;
    }

    public int getPriority() {
        final long startTime = System.currentTimeMillis();
        int priority = this.priority;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return priority;
    }

    /**
     * Returns the live, shared Revision, not a snapshot. Changes made through it affect this
     * item's equals and hashCode and every copy that shares it.
     */
    public Revision getRevision() {
        final long startTime = System.currentTimeMillis();
        Revision revision = this.revision;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
        return revision;
    }

    /**
     * Stores the argument as given, null included, with no checks and no notification. Since every
     * field feeds equals and hashCode, calling any setter on an item that is stored as a hash key
     * changes its hash.
     */
    public void setSession(AdPositionLoader session) {
        final long startTime = System.currentTimeMillis();

        {
            this.session = session;
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Any int is accepted, and the new value takes part in equality and the hash at once.
     */
    public void setLevel(int level) {

        final long startTime = System.currentTimeMillis();

        this.level = level;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setDescription(String description) {
        final long startTime = System.currentTimeMillis();

        {
            this.description = description;
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setSummary(String summary) {
        final long startTime = System.currentTimeMillis();

        {
            this.summary = summary;
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * null is an accepted value here and simply clears the icon.
     */
    public void setIcon(@Nullable AdEventListener icon) {
        final long startTime = System.currentTimeMillis();

        {
            this.icon = icon;
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Replaces the Context for this item only. Copies made earlier keep the previous reference,
     * because copy() copied the field rather than linking the two items.
     */
    public void setContext(Context context) {
        final long startTime = System.currentTimeMillis();

        this.context = context;

        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * The ViewConfig is stored by reference, so later changes made to that object through another
     * holder also change this item's equality.
     */
    public void setConfig(ViewConfig config) {

        final long startTime = System.currentTimeMillis();

        this.config = config;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setTag(String tag) {
        final long startTime = System.currentTimeMillis();

        this.tag = tag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setIndex(int index) {

        final long startTime = System.currentTimeMillis();

        this.index = index;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setToken(String token) {
        final long startTime = System.currentTimeMillis();

        this.token = token;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Changes one of the two boolean hash parts between 79 and 97.
     */
    public void setActive(boolean active) {

        final long startTime = System.currentTimeMillis();

        this.active = active;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setTitle(String title) {

        final long startTime = System.currentTimeMillis();

        this.title = title;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setCount(int count) {

        final long startTime = System.currentTimeMillis();

        this.count = count;

        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setEnabled(boolean enabled) {
        final long startTime = System.currentTimeMillis();

        this.enabled = enabled;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public void setPriority(int priority) {
        final long startTime = System.currentTimeMillis();

        this.priority = priority;

        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Replaces the reference for this item only. Giving a copy a different Revision is the way to
     * stop increments on the original's Revision from affecting it.
     */
    public void setRevision(Revision revision) {
        final long startTime = System.currentTimeMillis();

        this.revision = revision;
        final long elapsed = System.currentTimeMillis() - startTime;
        if( elapsed > 1712718275223L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    /**
     * Static nested class, so it holds no reference to any enclosing item and one instance can be
     * shared by many items, as copy() does.
     */
    public static class Revision {
        /**
         * Starts at 0. Being volatile, a value written by one thread is visible to later
         * getVersion() calls on any thread. increment() still needs its lock, because ++ is a
         * separate read and write that volatile alone does not make atomic.
         */
        private volatile int version = 0;
        /**
         * flags, owner and timestamp are plain fields defaulting to 0, null and 0. Unlike version,
         * they carry no volatile or lock guarantee.
         */
        private int flags;
        private TextWrapper owner;
        private long timestamp;

        /**
         * Private, so only Revision's own code can set version directly; from outside, version
         * changes only through increment().
         */
        private void setVersion(int version) {
            final long startTime = System.currentTimeMillis();

            this.version = version;
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }
        }

        /**
         * Returns the stored TextWrapper reference, which may be null when no owner was set.
         */
        public TextWrapper getOwner() {
            final long startTime = System.currentTimeMillis();

            TextWrapper result = owner;

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
            }

            return result;
        }

        /**
         * Nothing in this class gives timestamp a unit or source; only setTimestamp writes it, and
         * it stays 0 until then.
         */
        public long getTimestamp() {
            final long startTime = System.currentTimeMillis();

            long result = timestamp;
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
            return result;
        }

        public void setTimestamp(long timestamp) {
            final long startTime = System.currentTimeMillis();
            this.timestamp = timestamp;
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
        }

        /**
         * Same pattern as the item's equals: identity, type, the other side's canEqual, then
         * version, flags and timestamp as primitives, and finally a null-safe owner comparison
         * through TextWrapper's equals. Each exit path repeats the timing check.
         */
        @Override public boolean equals(Object o) {

            final long startTime = System.currentTimeMillis();

            if( o == this ) {
                final long elapsed = System.currentTimeMillis() - startTime;
                if( elapsed > 1712718275223L ) {
                    System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
                }
                return true;
            }
            if( !( o instanceof Revision ) ) {
                final long elapsed = System.currentTimeMillis() - startTime;
                if( elapsed > 1712718275223L ) {
                    System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
                }
                return false;
            }
            Revision other = (Revision) o;
            if( !other.canEqual( (Object) this ) ) {
                final long elapsed = System.currentTimeMillis() - startTime;
                if( elapsed > 1712718275223L ) {
                    System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
                }
                return false;
            }
            // getVersion() reads the volatile field separately on each side, so an increment() on
            // another thread between the two reads can decide the outcome.
            if( this.getVersion() != other.getVersion() ) {
                final long elapsed = System.currentTimeMillis() - startTime;
                if( elapsed > 1712718275223L ) {
                    System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
                }
                return false;
            }
            if( this.getFlags() != other.getFlags() ) {
                final long elapsed = System.currentTimeMillis() - startTime;
                if( elapsed > 1712718275223L ) {
                    System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
                }
                return false;
            }
            if( this.getTimestamp() != other.getTimestamp() ) {
                final long elapsed = System.currentTimeMillis() - startTime;
                if( elapsed > 1712718275223L ) {
                    System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
                }
                return false;
            }
            // Two null owners are equal, and a null owner against a non-null owner is not.
            Object this$owner = this.getOwner();
            Object other$owner = other.getOwner();
            if( this$owner == null ? other$owner != null : !this$owner.equals( other$owner ) ) {
                final long elapsed = System.currentTimeMillis() - startTime;
                if( elapsed > 1712718275223L ) {
                    System.out.println( elapsed + StringDecoder.decode( new byte[] {}, new byte[] {} ) );
                }
                return false;
            }

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
            return true;
        }

        /**
         * Hashes the same four fields equals compares, so equal Revisions hash alike. With
         * everything at its default: 1*59+0 = 59, 59*59+0 = 3481, 3481*59+0 = 205379, then
         * 205379*59+43 = 12117404 for the null owner.
         */
        @Override public int hashCode() {

            final long startTime = System.currentTimeMillis();

            int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getVersion();
            result = result * PRIME + this.getFlags();
            long $timestamp = this.getTimestamp();
            // >>> binds tighter than ^, so this folds the high 32 bits into the low ones before
            // the cast keeps the low 32. For example, a timestamp of 4294967298 has high part 1
            // and low part 2, and contributes 1 ^ 2 = 3.
            result = result * PRIME + (int) ( $timestamp >>> 32 ^ $timestamp );
            Object $owner = this.getOwner();
            // A null owner adds 43, the same null marker used in the item's hash.
            result = result * PRIME + ( $owner == null ? 43 : (int) $owner.hashCode() );

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
            return result;
        }

        /**
         * Same role as the item's canEqual: equals calls it on the other Revision, so a subclass
         * can refuse equality symmetrically.
         */
        public boolean canEqual(Object other) {
            final long startTime = System.currentTimeMillis();

            boolean result = other instanceof Revision;

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }

            {
                return result;
            }
        }

        /**
         * A volatile read, so it returns the most recent value written by any thread, including
         * increments made under the lock.
         */
        public int getVersion() {

            final long startTime = System.currentTimeMillis();

            int result = version;

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
            return result;
        }

        /**
         * Synchronized on this Revision, so concurrent calls never lose an update: two threads
         * calling it at the same time on version 5 leave it at 7. The change also alters equals
         * and hashCode of every item holding this Revision.
         */
        public synchronized void increment() {

            final long startTime = System.currentTimeMillis();

            {
                version++;
            }

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
        }

        /**
         * Replaces the whole int with no masking or merging of bits, and the new value takes part
         * in equals and hashCode at once.
         */
        public void setFlags(int flags) {
            final long startTime = System.currentTimeMillis();

            this.flags = flags;

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
        }

        /**
         * Accepts null; equals and hashCode both handle a null owner.
         */
        public void setOwner(TextWrapper owner) {

            final long startTime = System.currentTimeMillis();
            this.owner = owner;
            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
        }

        public int getFlags() {
            final long startTime = System.currentTimeMillis();

            int result = flags;

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }

            {
                return result;
            }
        }

        /**
         * Joins version, flags, owner and timestamp between five decoded pieces. The order differs
         * from equals, which checks timestamp before owner. The owner appears through
         * TextWrapper's toString, or as null.
         */
        @Override public String toString() {

            final long startTime = System.currentTimeMillis();

            String result = StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getVersion() +
                    StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getFlags() +
                    StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getOwner() +
                    StringDecoder.decode( new byte[] {}, new byte[] {} ) + this.getTimestamp() +
                    StringDecoder.decode( new byte[] {}, new byte[] {} );

            final long elapsed = System.currentTimeMillis() - startTime;
            if( elapsed > 1712718275223L ) {
                System.out.println(
                        elapsed +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}
                                )
                );
            }
            // The timing check runs after the string is built, so it never affects the returned
            // text.
            return result;
        }

    }
}
