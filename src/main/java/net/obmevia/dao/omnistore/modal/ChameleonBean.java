/*
 * A container for one EntryMetaSchemaBean and one EntryBean, plus a list of each. All four fields
 * start as null, and the setters store the references as given, so the caller's later changes to
 * the lists show through the getters.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.List;

public class ChameleonBean {
	private EntryMetaSchemaBean metaBean;
	private EntryBean entryBean;
	private List<EntryBean> entryBeans;
	private List<EntryMetaSchemaBean> metaBeans;
	
	public EntryMetaSchemaBean getMetaBean() {
		return metaBean;
	}

	public void setMetaBean(EntryMetaSchemaBean metaBean) {
		this.metaBean = metaBean;
	}

	public EntryBean getEntryBean() {
		return entryBean;
	}

	public void setEntryBean(EntryBean entryBean) {
		this.entryBean = entryBean;
	}

	public List<EntryBean> getEntryBeans() {
		return entryBeans;
	}

	public void setEntryBeans(List<EntryBean> entryBeans) {
		this.entryBeans = entryBeans;
	}

	public List<EntryMetaSchemaBean> getMetaBeans() {
		return metaBeans;
	}

	public void setMetaBeans(List<EntryMetaSchemaBean> metaBeans) {
		this.metaBeans = metaBeans;
	}

	/**
	 * The output is built from the toString of each bean and list, so its content depends on those
	 * classes.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ChameleonBean [ \n\t\tmetaBean=");
		builder.append(metaBean);
		builder.append(", \n\t\tentryBean=");
		builder.append(entryBean);
		builder.append(", \n\t\tentryBeans=");
		builder.append(entryBeans);
		builder.append(", \n\t\tmetaBeans=");
		builder.append(metaBeans);
		builder.append(" ]");
		return builder.toString();
	}
}
