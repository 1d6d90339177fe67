/*
 * Holds one file record: numeric id and parent, a raw file name, flags for backup, public,
 * infected, privacy-risk and original-deleted states, a size, and free-form marks, attribute and
 * time strings. It offers an all-field constructor, a copy constructor, and a getter and setter
 * for every field. Its toString lists every field, and the class has no validation or
 * serialization of its own.
 */
package com.zallenor.api.filerelay;

public class FileEntry {

    /**
     * id and parent are boxed Long, so null stands for an unset value, while size is a primitive
     * long that defaults to 0.
     */
    private Long f_id = null;
    private Long f_parent = null;
    private String f_rawfilename = null;
    private boolean f_isbackup = false;
    private boolean f_ispublic = false;
    private boolean f_isinfected = false;
    private boolean f_isprivacyrisk = false;
    private long f_size = 0;
    private boolean f_isorigdeleted = false;
    private String f_marks = null;
    private String f_attribute = null;
    /**
     * Times are kept as the strings given; nothing here parses or checks their format, so
     * comparing or ordering them is up to the caller.
     */
    private String f_createdtime = null;
    private String f_lastchangetime = null;

    //-----------------------------------------------------------------------//

    public FileEntry() {
    }

    /**
     * Arguments are assigned field by field in declaration order. Only a_id, a_parent and the
     * string arguments can hold null, because the flags and size are primitives.
     */
    public FileEntry( Long a_id,
                      Long a_parent,
                      String a_rawfilename,
                      boolean a_isbackup,
                      boolean a_ispublic,
                      boolean a_isinfected,
                      boolean a_isprivacyrisk,
                      long a_size,
                      boolean a_isorigdeleted,
                      String a_marks,
                      String a_attribute,
                      String a_createdtime,
                      String a_lastchangetime ) {
        f_id = a_id;
        f_parent = a_parent;
        f_rawfilename = a_rawfilename;
        f_isbackup = a_isbackup;
        f_ispublic = a_ispublic;
        f_isinfected = a_isinfected;
        f_isprivacyrisk = a_isprivacyrisk;
        f_size = a_size;
        f_isorigdeleted = a_isorigdeleted;
        f_marks = a_marks;
        f_attribute = a_attribute;
        f_createdtime = a_createdtime;
        f_lastchangetime = a_lastchangetime;
    }

    /**
     * Every field is a primitive, a Long or a String, and the last two are immutable, so the copy
     * cannot be changed through that. that must be non-null.
     */
    public FileEntry( FileEntry that ) {
        f_id = that.f_id;
        f_parent = that.f_parent;
        f_rawfilename = that.f_rawfilename;
        f_isbackup = that.f_isbackup;
        f_ispublic = that.f_ispublic;
        f_isinfected = that.f_isinfected;
        f_isprivacyrisk = that.f_isprivacyrisk;
        f_size = that.f_size;
        f_isorigdeleted = that.f_isorigdeleted;
        f_marks = that.f_marks;
        f_attribute = that.f_attribute;
        f_createdtime = that.f_createdtime;
        f_lastchangetime = that.f_lastchangetime;
    }

    //-----------------------------------------------------------------------//
    // Attributes Reader Section
    //-----------------------------------------------------------------------//

    public Long getId() {
        return f_id;
    }

    public Long getParent() {
        return f_parent;
    }

    public String getRawfilename() {
        return f_rawfilename;
    }

    public boolean getIsbackup() {
        return f_isbackup;
    }

    public boolean getIspublic() {
        return f_ispublic;
    }

    public boolean getIsinfected() {
        return f_isinfected;
    }

    public boolean getIsprivacyrisk() {
        return f_isprivacyrisk;
    }

    public long getSize() {
        return f_size;
    }

    public boolean getIsorigdeleted() {
        return f_isorigdeleted;
    }

    public String getMarks() {
        return f_marks;
    }

    public String getAttribute() {
        return f_attribute;
    }

    public String getCreatedtime() {
        return f_createdtime;
    }

    public String getLastchangetime() {
        return f_lastchangetime;
    }

    //-----------------------------------------------------------------------//
    // Attributes Writer Section
    //-----------------------------------------------------------------------//

    public void setId( Long a_id ) {
        // Accepts null, which returns the id to its unset state.
        f_id = a_id;
    }

    public void setParent( Long a_parent ) {
        f_parent = a_parent;
    }

    public void setRawfilename( String a_rawfilename ) {
        f_rawfilename = a_rawfilename;
    }

    public void setIsbackup( boolean a_isbackup ) {
        f_isbackup = a_isbackup;
    }

    public void setIspublic( boolean a_ispublic ) {
        f_ispublic = a_ispublic;
    }

    public void setIsinfected( boolean a_isinfected ) {
        f_isinfected = a_isinfected;
    }

    public void setIsprivacyrisk( boolean a_isprivacyrisk ) {
        f_isprivacyrisk = a_isprivacyrisk;
    }

    /**
     * There is no range check: any long, negative included, is stored as given.
     */
    public void setSize( long a_size ) {
        f_size = a_size;
    }

    public void setIsorigdeleted( boolean a_isorigdeleted ) {
        f_isorigdeleted = a_isorigdeleted;
    }

    public void setMarks( String a_marks ) {
        f_marks = a_marks;
    }

    public void setAttribute( String a_attribute ) {
        f_attribute = a_attribute;
    }

    public void setCreatedtime( String a_createdtime ) {
        f_createdtime = a_createdtime;
    }

    public void setLastchangetime( String a_lastchangetime ) {
        f_lastchangetime = a_lastchangetime;
    }

    //-----------------------------------------------------------------------//
    // Generic Object Methods Section
    //-----------------------------------------------------------------------//

    @Override
    public String toString() {
        // Example output for new FileEntry(): "FileEntry=> id:null parent:null rawfilename:null
        // isbackup:false ispublic:false isinfected:false isprivacyrisk:false size:0
        // isorigdeleted:false marks:null attribute:null createdtime:null lastchangetime:null".
        StringBuilder sb = new StringBuilder( "FileEntry=>" );
        sb.append( " id:" ).append( f_id );
        sb.append( " parent:" ).append( f_parent );
        sb.append( " rawfilename:" ).append( f_rawfilename );
        sb.append( " isbackup:" ).append( f_isbackup );
        sb.append( " ispublic:" ).append( f_ispublic );
        sb.append( " isinfected:" ).append( f_isinfected );
        sb.append( " isprivacyrisk:" ).append( f_isprivacyrisk );
        sb.append( " size:" ).append( f_size );
        sb.append( " isorigdeleted:" ).append( f_isorigdeleted );
        sb.append( " marks:" ).append( f_marks );
        sb.append( " attribute:" ).append( f_attribute );
        sb.append( " createdtime:" ).append( f_createdtime );
        sb.append( " lastchangetime:" ).append( f_lastchangetime );
        return sb.toString();
    }

}
