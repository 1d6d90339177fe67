package com.brireria.api.search;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class for paging information, including {@code offset}, {@code length} and
 * {@code sorting} list.
 */
public class Paging {
	
	public static final String KEY_PAGING = "paging";
	
	public static final String KEY_OFFSET = "offset";
	
	public static final String KEY_LENGTH = "length";

	/** the offset of the first item to be returned */
    private int offset = 0;

    /** the max length of items to be returned, the default length is 20 */
    private int length = 20;

    /** a list of sorting to perform on the result */
    private List<Sorting> sortingList = new LinkedList<Sorting>();

    /**
     * Creates a Paging with default values: {@code offset = 0}, {@code length =
     * 20} and no sorting.
     */
    public Paging() {
    }

    /**
     * Creates a Paging with specified {@code offset} and {@code length}.
     * 
     * @param offset
     *            the offset of the first item to be returned.
     * @param length
     *            the max length of items to be returned, the default length is
     *            20.
     */
    public Paging(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    /**
     * Returns the offset of the first item to be returned.
     * 
     * @return the offset of the first item to be returned.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Set the offset of the first item to be returned.
     * 
     * @param offset
     *            the offset of the first item to be returned.
     * @return this paging.
     */
    public Paging setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * Returns the max length of items to be returned, the default length is 20.
     * 
     * @return the max length of items to be returned, the default length is 20.
     */
    public int getLength() {
        return length;
    }

    /**
     * Set the max length of items to be returned, the default length is 20.
     * 
     * @param length
     *            the max length of items to be returned, the default length is
     *            20.
     * @return this paging.
     */
    public Paging setLength(int length) {
        this.length = length;
        return this;
    }

    /**
     * Add a {@link Sorting} to paging.
     * 
     * @param field
     *            the field on which to sort the result.
     * @param direction
     *            the direction of sorting
     * @return this paging.
     */
    public Paging addSorting(String field, Direction direction) {
        return addSorting(new Sorting(field, direction));
    }

    /**
     * Add a {@link Sorting} to paging.
     * 
     * @param sorting
     *            the {@link Sorting} to add.
     * @return this paging.
     */
    public Paging addSorting(Sorting sorting) {
        // Null sortings are silently dropped.
        if (sorting != null)
            sortingList.add(sorting);
        return this;
    }

    /**
     * Returns the list of {@link Sorting} in this paging.
     * 
     * @return the list of {@link Sorting} in this paging.
     */
    public List<Sorting> getSortingList() {
        // Returns the live list, so callers can change sorting without going through addSorting.
        return sortingList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof Paging) {
            Paging rhs = (Paging) obj;
            // Sorting order is part of equality.
            return this.offset == rhs.offset && this.length == rhs.length
                    && this.sortingList != null && this.sortingList.equals(rhs.sortingList);
        }
        return false;
    }

    @Override
    public String toString() {
        // For offset 0, length 20 and one sorting, this prints
        // [paging:offset=0&length=20&sorting=name:ASCENDING].
        StringBuilder sb = new StringBuilder();
        sb.append("[paging:offset=").append(offset);
        sb.append("&length=").append(length);
        if (!sortingList.isEmpty()) {
            sb.append("&sorting=");
            Iterator<Sorting> i = sortingList.iterator();
            while (i.hasNext()) {
                sb.append(i.next());
                if (i.hasNext())
                    sb.append(',');
            }
        }
        sb.append(']');
        return sb.toString();
    }
}
