/*
 * Holds the descriptive fields of a book, plus a nested Binding record, behind plain getters and
 * setters with value-based equals, hashCode and toString. Every method body follows one pattern.
 * It reads the wall clock, does its single field access or comparison, computes the elapsed
 * milliseconds and prints them only when they exceed a large long constant, then returns.
 * BookRecord.equals and hashCode read fields through the getters, so each comparison also passes
 * through that timing step, and they reach into Binding through its own equals and hashCode. No
 * method validates its input, and the classes declare no static state.
 */
package unnamed;

import java.util.Arrays;

// Every method measures its own run time and prints it once it passes the threshold.
public class BookRecord {
    /**
     * Every String field may be null, and equals and hashCode treat null as a value of its own (it
     * contributes 43 to the hash) rather than failing on it.
     */
    private String author;
    private String title;
    private String summary;
    /**
     * hasNoPages tests for exactly zero, so a negative count is reported as having pages.
     */
    private int pages;
    private String publisher;
    private String isbn;
    /**
     * Held by reference, and Binding is mutable and part of this record's hashCode. Changing the
     * Binding after this record is placed in a hash-based collection therefore changes the
     * record's hash.
     */
    private BookRecord.Binding binding;
    private String edition;
    private int year;
    /**
     * The explicit false matches the default for boolean; equals, hashCode and toString all read
     * it through isAvailable.
     */
    private boolean available = false;

    /**
     * True only when pages is exactly 0, which is also the value before setPages is ever called.
     */
    public boolean hasNoPages() {
		long start = System.currentTimeMillis();
		boolean result = pages == 0;
		// currentTimeMillis is wall-clock time, so elapsed can come out negative if the system
		// clock moves back between the two reads; a negative value never passes the check below.
		long elapsed = System.currentTimeMillis() - start;
		// The print runs only when elapsed is strictly greater than this constant. The same shape
		// repeats in every method below, with the constant one higher in hashCode and toString and
		// one lower throughout Binding.
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return result;
	}

    /**
     * Stores the reference as given, null included; title takes part in equals, hashCode and
     * toString.
     */
    public void setTitle(String title) {
		long start = System.currentTimeMillis();
		this.title = title;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    public String getTitle() {
		long start = System.currentTimeMillis();
		String value = this.title;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * Stores the reference as given, null included; author is the second String field compared in
     * equals.
     */
    public void setAuthor(String author) {
		long start = System.currentTimeMillis();
		this.author = author;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    /**
     * Stores the reference as given; summary is compared after isbn in equals.
     */
    public void setSummary(String summary) {
		long start = System.currentTimeMillis();
		this.summary = summary;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    public String getAuthor() {
		long start = System.currentTimeMillis();
		String value = this.author;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * No range check; any int is stored, and 0 stays the value if this is never called.
     */
    public void setYear(int year) {
		long start = System.currentTimeMillis();
		this.year = year;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    /**
     * Also called by equals and hashCode, so each of those calls runs this method's timing step as
     * well.
     */
    public int getPages() {
		long start = System.currentTimeMillis();
		int value = this.pages;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * Stores the reference as given; edition is the last String field compared in equals before
     * binding.
     */
    public void setEdition(String edition) {
		long start = System.currentTimeMillis();
		this.edition = edition;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

	/**
	 * Returns true for the same instance and false for null or any non-BookRecord, since
	 * instanceof is false for null. It then compares pages, year and available, then title,
	 * author, publisher, isbn, summary, edition and binding. The first mismatch returns false, so
	 * no later getter is called after it.
	 */
	@Override
	public boolean equals(final Object o) {
		long start = System.currentTimeMillis();
		if (o == this) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return true;
		}
		if (!(o instanceof BookRecord)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final BookRecord other = (BookRecord) o;
		// Asked of other rather than this, so a subclass that overrides canEqual can refuse
		// equality from either side. With canEqual as defined here the test passes, because this
		// is a BookRecord.
		if (!other.canEqual(this)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		// Primitive fields are compared with != and have no null case.
		if (this.getPages() != other.getPages()) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		if (this.getYear() != other.getYear()) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		if (this.isAvailable() != other.isAvailable()) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final String this$title = this.getTitle();
		final String other$title = other.getTitle();
		// Null-safe check: two nulls count as equal, a null against a value as unequal, and
		// otherwise String.equals decides; the same test repeats for each String field below.
		if ((this$title == null) ? (other$title != null) : (!this$title.equals(other$title))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final String this$author = this.getAuthor();
		final String other$author = other.getAuthor();
		if ((this$author == null) ? (other$author != null) : (!this$author.equals(other$author))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final String this$publisher = this.getPublisher();
		final String other$publisher = other.getPublisher();
		if ((this$publisher == null) ? (other$publisher != null) : (!this$publisher.equals(other$publisher))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final String this$isbn = this.getIsbn();
		final String other$isbn = other.getIsbn();
		if ((this$isbn == null) ? (other$isbn != null) : (!this$isbn.equals(other$isbn))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final String this$summary = this.getSummary();
		final String other$summary = other.getSummary();
		if ((this$summary == null) ? (other$summary != null) : (!this$summary.equals(other$summary))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final String this$edition = this.getEdition();
		final String other$edition = other.getEdition();
		if ((this$edition == null) ? (other$edition != null) : (!this$edition.equals(other$edition))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		// Delegates to Binding.equals, so two records holding distinct but field-equal Binding
		// objects are equal.
		final Binding this$binding = this.getBinding();
		final Binding other$binding = other.getBinding();
		if ((this$binding == null) ? (other$binding != null) : (!this$binding.equals(other$binding))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		// Reached only when every compared field matched.
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return true;
	}

	/**
	 * Mixes exactly the fields equals compares, so equal records get equal hashes. It starts from
	 * (pages+59)*59+year, multiplies by 59 and adds 79 when available or 97 when not, then for
	 * each reference field multiplies by 59 and adds its hash, or 43 for null. Example: pages 0,
	 * year 0 and not available give ((0+59)*59+0)*59+97 = 205476, and a null title then gives
	 * 205476*59+43 = 12123127.
	 */
	@Override
	public int hashCode() {
		long start = System.currentTimeMillis();
		// int arithmetic wraps silently. Continuing the example, a null author gives 715264536,
		// and the next step overflows. The wraparound is deterministic, so equal inputs still hash
		// equally.
		int hash = ((this.getPages() + 59) * 59 + this.getYear()) * 59 + (this.isAvailable() ? 79 : 97);
		final String title = this.getTitle();
		hash = hash * 59 + ((title == null) ? 43 : title.hashCode());
		final String author = this.getAuthor();
		hash = hash * 59 + ((author == null) ? 43 : author.hashCode());
		final String publisher = this.getPublisher();
		hash = hash * 59 + ((publisher == null) ? 43 : publisher.hashCode());
		final String isbn = this.getIsbn();
		hash = hash * 59 + ((isbn == null) ? 43 : isbn.hashCode());
		final String summary = this.getSummary();
		hash = hash * 59 + ((summary == null) ? 43 : summary.hashCode());
		final String edition = this.getEdition();
		hash = hash * 59 + ((edition == null) ? 43 : edition.hashCode());
		final Binding binding = this.getBinding();
		// Calls Binding.hashCode, so changing any field of the attached Binding changes this
		// record's hash too.
		hash = hash * 59 + ((binding == null) ? 43 : binding.hashCode());
		long elapsed = System.currentTimeMillis() - start;
		// This threshold is one higher than in the other BookRecord methods.
		if (elapsed > 1712718274726L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return hash;
	}

    /**
     * Read by equals, hashCode and toString through this getter rather than the field.
     */
    public boolean isAvailable() {
		long start = System.currentTimeMillis();
		boolean value = this.available;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * Public hook that equals calls on the other operand; it returns false for null, since
     * instanceof is false for null. A subclass that overrides it to return false for plain
     * BookRecords makes equals between the two return false in both directions.
     */
    public boolean canEqual(Object other) {
		long start = System.currentTimeMillis();
		boolean result = other instanceof BookRecord;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return result;
	}

    /**
     * Read by equals and hashCode, where isbn is compared after publisher.
     */
    public String getIsbn() {
		long start = System.currentTimeMillis();
		String value = this.isbn;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    public String getPublisher() {
		long start = System.currentTimeMillis();
		String value = this.publisher;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * Stores the Binding reference, not a copy. Later setter calls on that Binding object show up
     * in this record's equals, hashCode and toString.
     */
    public void setBinding(Binding binding) {
		long start = System.currentTimeMillis();
		this.binding = binding;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    public String getEdition() {
		long start = System.currentTimeMillis();
		String value = this.edition;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * Stores the reference as given; no format check is made on the value.
     */
    public void setIsbn(String isbn) {
		long start = System.currentTimeMillis();
		this.isbn = isbn;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    /**
     * Flips one of the three primitive inputs to equals and hashCode; true adds 79 and false adds
     * 97 at its step of the hash.
     */
    public void setAvailable(boolean available) {
		long start = System.currentTimeMillis();
		this.available = available;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    public String getSummary() {
		long start = System.currentTimeMillis();
		String value = this.summary;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * No range check; 0 makes hasNoPages return true, and negative values are stored as they are.
     */
    public void setPages(int pages) {
		long start = System.currentTimeMillis();
		this.pages = pages;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    public void setPublisher(String publisher) {
		long start = System.currentTimeMillis();
		this.publisher = publisher;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
	}

    /**
     * May return null when setBinding was never called; equals, hashCode and toString each handle
     * that null.
     */
    public Binding getBinding() {
		long start = System.currentTimeMillis();
		Binding value = this.binding;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * A plain int with no range; it is 0 when setYear has never been called.
     */
    public int getYear() {
		long start = System.currentTimeMillis();
		int value = this.year;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274725L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

	/**
	 * Builds the text by concatenating StringDecoder.decode results between the field values, in
	 * the order pages, title, author, year, publisher, isbn, summary, edition, binding and
	 * available. Null fields appear as "null" by Java string concatenation, and a present binding
	 * is rendered through Binding.toString.
	 */
	@Override
	public String toString() {
		long start = System.currentTimeMillis();
		String value = StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getPages() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getTitle() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getAuthor()
				+ StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getYear() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getPublisher() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getIsbn()
				+ StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getSummary() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getEdition() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getBinding()
				+ StringDecoder.decode(new byte[] { }, new byte[] { }) + this.isAvailable()
				+ StringDecoder.decode(new byte[] { }, new byte[] { });
		long elapsed = System.currentTimeMillis() - start;
		// As in hashCode, this threshold is one higher than in the other BookRecord methods.
		if (elapsed > 1712718274726L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}

    /**
     * Static nested mutable record with value equality over all eight of its fields; BookRecord
     * reaches it through equals and hashCode. Being final it cannot be subclassed, so its equals
     * needs no canEqual step for symmetry. Its timing checks use a constant one lower than
     * BookRecord's.
     */
    public static final class Binding {
        private String label;
        /**
         * The only primitive field; it is compared first in equals and seeds the hash.
         */
        private int stitches;
        private String material;
        private String finish;
        private String type;
        private String notes;
        /**
         * The only array field; equals, hashCode and toString use the deep Arrays helpers, so
         * element contents, not array identity, decide.
         */
        private String[] sizes;
        private String color;
        
        public void setMaterial(String material) {
			long start = System.currentTimeMillis();
			this.material = material;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		}
		
        /**
         * Keeps the caller's array itself, so later writes into that array change this Binding's
         * equality, hash and text.
         */
        public void setSizes(String[] sizes) {
			long start = System.currentTimeMillis();
			this.sizes = sizes;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		}
		
        public String getNotes() {
			long start = System.currentTimeMillis();
			String value = this.notes;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return value;
		}
		
        public void setFinish(String finish) {
			long start = System.currentTimeMillis();
			this.finish = finish;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		}
		
        public String getType() {
			long start = System.currentTimeMillis();
			String value = this.type;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return value;
		}
		
        public void setLabel(String label) {
			long start = System.currentTimeMillis();
			this.label = label;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		}
		
        public String getLabel() {
			long start = System.currentTimeMillis();
			String value = this.label;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return value;
		}
		
	/**
	 * Same null-safe pattern as BookRecord.equals, in the order stitches, finish, label, color,
	 * type, notes, material, then sizes. The String getters are held as Object, which changes
	 * nothing, because equals still dispatches to String.equals.
	 */
	@Override
	public boolean equals(final Object o) {
		long start = System.currentTimeMillis();
		if (o == this) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return true;
		}
		// Also covers null, since instanceof is false for null.
		if (!(o instanceof Binding)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final Binding other = (Binding) o;
		if (this.getStitches() != other.getStitches()) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final Object this$finish = this.getFinish();
		final Object other$finish = other.getFinish();
		if ((this$finish == null) ? (other$finish != null) : (!this$finish.equals(other$finish))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final Object this$label = this.getLabel();
		final Object other$label = other.getLabel();
		if ((this$label == null) ? (other$label != null) : (!this$label.equals(other$label))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final Object this$color = this.getColor();
		final Object other$color = other.getColor();
		if ((this$color == null) ? (other$color != null) : (!this$color.equals(other$color))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final Object this$type = this.getType();
		final Object other$type = other.getType();
		if ((this$type == null) ? (other$type != null) : (!this$type.equals(other$type))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final Object this$notes = this.getNotes();
		final Object other$notes = other.getNotes();
		if ((this$notes == null) ? (other$notes != null) : (!this$notes.equals(other$notes))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		final Object this$material = this.getMaterial();
		final Object other$material = other.getMaterial();
		if ((this$material == null) ? (other$material != null) : (!this$material.equals(other$material))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		// deepEquals treats two null arrays as equal and a null against a non-null array as
		// unequal. It compares elements with equals, so two distinct arrays holding equal strings
		// in the same order match.
		if (!Arrays.deepEquals(this.getSizes(), other.getSizes())) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return false;
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return true;
	}
	
        /**
         * Starts from stitches+59 and folds in each field as hash*59 plus its hash, or 43 for
         * null. Example: stitches 0 with every field null gives 59, then 59*59+43 = 3524 after
         * finish, and so on.
         */
        @Override
        public int hashCode() {
			long start = System.currentTimeMillis();
			int hash = this.getStitches() + 59;
			final Object finish = this.getFinish();
			hash = hash * 59 + ((finish == null) ? 43 : finish.hashCode());
			final Object label = this.getLabel();
			hash = hash * 59 + ((label == null) ? 43 : label.hashCode());
			final Object color = this.getColor();
			hash = hash * 59 + ((color == null) ? 43 : color.hashCode());
			final Object type = this.getType();
			hash = hash * 59 + ((type == null) ? 43 : type.hashCode());
			final Object notes = this.getNotes();
			hash = hash * 59 + ((notes == null) ? 43 : notes.hashCode());
			final Object material = this.getMaterial();
			hash = hash * 59 + ((material == null) ? 43 : material.hashCode());
			// Arrays.deepHashCode gives 0 for a null array and otherwise hashes element contents,
			// matching the deepEquals test in equals.
			hash = hash * 59 + Arrays.deepHashCode(this.getSizes());
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return hash;
		}
		
        public void setNotes(String notes) {
			long start = System.currentTimeMillis();
			this.notes = notes;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		}
		
        public String getColor() {
			long start = System.currentTimeMillis();
			String value = this.color;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return value;
		}
		
        public String getFinish() {
			long start = System.currentTimeMillis();
			String value = this.finish;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return value;
		}
		
        public String[] getSizes() {
			long start = System.currentTimeMillis();
			String[] value = this.sizes;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return value;
		}
		
        public void setColor(String color) {
			long start = System.currentTimeMillis();
			this.color = color;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		}
		
        /**
         * No range check; any int is stored and compared directly in equals.
         */
        public void setStitches(int stitches) {
			long start = System.currentTimeMillis();
			this.stitches = stitches;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		}
		
        public int getStitches() {
			long start = System.currentTimeMillis();
			int value = stitches;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return value;
		}
		
        public void setType(String type) {
			long start = System.currentTimeMillis();
			this.type = type;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		}
		
        /**
         * Reads the field without this, which refers to the same field.
         */
        public String getMaterial() {
			long start = System.currentTimeMillis();
			String value = material;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
			return value;
		}
		
	/**
	 * The order here is finish, stitches, label, color, type, notes, material and sizes, which
	 * differs from the field declaration order. sizes goes through Arrays.deepToString, which
	 * lists element values and yields "null" for a null array.
	 */
	@Override
	public String toString() {
		long start = System.currentTimeMillis();
		String value = StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getFinish() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getStitches() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getLabel()
				+ StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getColor() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getType() + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getNotes()
				+ StringDecoder.decode(new byte[] { }, new byte[] { }) + this.getMaterial() + StringDecoder.decode(new byte[] { }, new byte[] { }) + Arrays.deepToString(this.getSizes())
				+ StringDecoder.decode(new byte[] { }, new byte[] { });
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1712718274724L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
		return value;
	}
	
    }
}
