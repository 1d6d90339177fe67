/*
 * Describes one sellable item: its name, its type, a nullable value with its unit, and a duration.
 * Three constructors fill decreasing subsets of fields, and there are no setters, so whatever a
 * constructor omits stays at its default for the object's life. toString prints one field per
 * indented line.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.Date;

public class Merchandise {
	private long id;
	private String name;
	private String type;
	/**
	 * Boxed so it can be null; toString then prints "null" for it.
	 */
	private Long value;
	private String unit;
	private int duration;
	private Date createdTime;
	
	public Merchandise(long merchandiseId, String merchandiseName, String type, Long value, String unit, int duration, Date createdTime){
		this.id = merchandiseId;
		this.name = merchandiseName;
		this.type = type;
		this.value = value;
		this.unit = unit;
		this.duration = duration;
		this.createdTime = createdTime;
	}
	
	/**
	 * Leaves createdTime null.
	 */
	public Merchandise(long id, String name, String type, Long value, String unit, int duration){
		this.id = id;
		this.name = name;
		this.type = type;
		this.value = value;
		this.unit = unit;
		this.duration = duration;
	}
	
	/**
	 * Leaves id at 0 and createdTime null; with no setters, getId keeps returning 0 for such an
	 * object.
	 */
	public Merchandise(String name, String type, Long value, String unit, int duration){
		this.name = name;
		this.type = type;
		this.value = value;
		this.unit = unit;
		this.duration = duration;
	}
	
	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public Long getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}

	public int getDuration() {
		return duration;
	}
	
	public Date getCreatedTime() {
		return createdTime;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MerchandiseModel [ \n\t\tid=");
		builder.append(id);
		builder.append(", \n\t\tname=");
		builder.append(name);
		builder.append(", \n\t\ttype=");
		builder.append(type);
		builder.append(", \n\t\tvalue=");
		builder.append(value);
		builder.append(", \n\t\tunit=");
		builder.append(unit);
		builder.append(", \n\t\tduration=");
		builder.append(duration);
		builder.append(", \n\t\tcreatedTime=");
		builder.append(createdTime);
		builder.append(" ]");
		return builder.toString();
	}

}
