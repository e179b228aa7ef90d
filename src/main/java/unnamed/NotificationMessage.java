/*
 * Holds six string fields of a notification (title, summary, content, date, author, heading)
 * behind plain setters and getters, with value-based equals, hashCode and toString built from
 * those getters. equals and hashCode read the same six fields in the same order, so objects that
 * compare equal always produce the same hash. Every method also measures its own elapsed
 * wall-clock time and prints it with a decoded suffix only when it exceeds a fixed threshold; that
 * block never changes what is stored or returned.
 */
package unnamed;

/**
 * Mutable and unsynchronized; no setter validates its input, so any field may be null, and equals,
 * hashCode and toString each handle a null field.
 */
public class NotificationMessage {
	
	private String title;

	private String summary;

	private String content;

	private String date;

	private String author;

	private String heading;

	/**
	 * Stores the reference as given, null included; title is the first field that both equals and
	 * hashCode examine.
	 */
	public void setTitle(String title) {
		long startTime = System.currentTimeMillis();
		this.title = title;
		long costTime = System.currentTimeMillis() - startTime;
		// Prints the elapsed milliseconds with a decoded suffix only when they exceed this fixed
		// threshold; the same check repeats at every exit point in the class.
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
	}

	/**
	 * Returns the stored heading, possibly null; equals and hashCode read it through this getter
	 * as the sixth and last field.
	 */
	public String getHeading() {
		long startTime = System.currentTimeMillis();
		String result = heading;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result;
	}

	/**
	 * Stores content unchanged; it is the third field compared and hashed.
	 */
	public void setContent(String content) {
		long startTime = System.currentTimeMillis();
		this.content = content;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
	}

	/**
	 * Returns the date string exactly as set, with no parsing or formatting.
	 */
	public String getDate() {
		long startTime = System.currentTimeMillis();
		String result = date;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result;
	}

	public String getContent() {
		long startTime = System.currentTimeMillis();
		String result = content;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result;
	}

	/**
	 * Compares field by field in the order title, summary, content, date, author, heading, and
	 * returns false at the first mismatch; two nulls count as equal, a null on one side only as
	 * unequal.
	 */
	@Override
	public boolean equals(final Object o) {
		long startTime = System.currentTimeMillis();
		if (o == this){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return true;
		}
		if (!(o instanceof NotificationMessage)){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return false;
		}
		final NotificationMessage other = (NotificationMessage) o;
		// Asks the other object whether it accepts this one, so a subclass that overrides canEqual
		// can refuse the comparison and keep equals symmetric.
		if (!other.canEqual((Object) this)){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return false;
		}
		final Object this$title = this.getTitle();
		final Object other$title = other.getTitle();
		// Null-safe test: when this title is null the other must also be null, otherwise
		// String.equals decides.
		if ((this$title == null) ? (other$title != null) : !this$title.equals(other$title)){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return false;
		}
		final Object this$summary = this.getSummary();
		final Object other$summary = other.getSummary();
		if ((this$summary == null) ? (other$summary != null) : !this$summary.equals(other$summary)){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return false;
		}
		final Object this$content = this.getContent();
		final Object other$content = other.getContent();
		if ((this$content == null) ? (other$content != null) : !this$content.equals(other$content)){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return false;
		}
		final Object this$date = this.getDate();
		final Object other$date = other.getDate();
		if ((this$date == null) ? (other$date != null) : !this$date.equals(other$date)){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return false;
		}
		final Object this$author = this.getAuthor();
		final Object other$author = other.getAuthor();
		if ((this$author == null) ? (other$author != null) : !this$author.equals(other$author)){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return false;
		}
		// These variables are named messageContent but hold the heading field, the last one
		// compared.
		final Object this$messageContent = this.getHeading();
		final Object other$messageContent = other.getHeading();
		if((this$messageContent == null) ? (other$messageContent != null) : !this$messageContent.equals(other$messageContent)){
			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1712718275259L) {
				System.out.println(costTime + StringDecoder.decode(
					new byte[] {

					},
					new byte[] {

					}));
			}
			return false;
		}
		// Reached only when all six fields matched.
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return true;
	}

	/**
	 * Folds the six fields in the same order as equals, multiplying by 59 and adding each field's
	 * hash, or 43 for null, with int overflow wrapping silently. With every field null the running
	 * value goes 1, 102, 6061, 357642, 21100921, 1244954382, and the last step wraps to 437864549.
	 */
	@Override
	public int hashCode() {
		long startTime = System.currentTimeMillis();
		final Object $title = this.getTitle();
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + (($title == null) ? 43 : $title.hashCode());
		final Object $summary = this.getSummary();
		result = result * PRIME + (($summary == null) ? 43 : $summary.hashCode());
		final Object $content = this.getContent();
		result = result * PRIME + (($content == null) ? 43 : $content.hashCode());
		final Object $date = this.getDate();
		result = result * PRIME + (($date == null) ? 43 : $date.hashCode());
		final Object $author = this.getAuthor();
		result = result * PRIME + (($author == null) ? 43 : $author.hashCode());
		final Object $messageContent = this.getHeading();
		// The final step goes into a separate variable so the timing block can run before it is
		// returned.
		int result2 = result * PRIME + (($messageContent == null) ? 43 : $messageContent.hashCode());
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result2;
	}

	/**
	 * Stores summary unchanged; it is the second field compared and hashed.
	 */
	public void setSummary(String summary) {
		long startTime = System.currentTimeMillis();
		this.summary = summary;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
	}

	/**
	 * Accepts any NotificationMessage, subclasses included; equals calls it on the other object,
	 * not on this one.
	 */
	public boolean canEqual(final Object other) {
		long startTime = System.currentTimeMillis();
		final boolean result  = other instanceof NotificationMessage;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result;
	}

	/**
	 * Returns the summary as set, possibly null.
	 */
	public String getSummary() {
		long startTime = System.currentTimeMillis();
		String result = summary;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result;
	}

	public String getTitle() {
		long startTime = System.currentTimeMillis();
		String result = title;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result;
	}

	/**
	 * Sets the field that equals and hashCode check last.
	 */
	public void setHeading(String heading) {
		long startTime = System.currentTimeMillis();
		this.heading = heading;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
	}

	public void setDate(String date) {
		long startTime = System.currentTimeMillis();
		this.date = date;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
	}

	/**
	 * Stores author unchanged; it is the fifth field compared and hashed.
	 */
	public void setAuthor(String author) {
		long startTime = System.currentTimeMillis();
		this.author = author;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
	}

	public String getAuthor() {
		long startTime = System.currentTimeMillis();
		String result = author;
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result;
	}

	/**
	 * Joins decoded separators with the six getter values in field order; string concatenation
	 * turns a null field into the text null rather than throwing.
	 */
	@Override
	public String toString() {
		long startTime = System.currentTimeMillis();
		String result = StringDecoder.decode(
				new byte[]{

				},
				new byte[]{

				}) + this.getTitle() + StringDecoder.decode(
				new byte[]{

				},
				new byte[]{

				}) + this.getSummary() + StringDecoder.decode(
				new byte[]{

				},
				new byte[]{}) + this.getContent()
				+ StringDecoder.decode(
				new byte[]{

				},
				new byte[]{

				}) + this.getDate() + StringDecoder.decode(
				new byte[]{

				},
				new byte[]{

				}) + this.getAuthor() + StringDecoder.decode(
				new byte[]{

				},
				new byte[]{

				}) + this.getHeading() + StringDecoder.decode(
				new byte[]{

				},
				new byte[]{

				});
		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1712718275259L) {
			System.out.println(costTime + StringDecoder.decode(
				new byte[] {

				},
				new byte[] {

				}));
		}
		return result;
	}

}
