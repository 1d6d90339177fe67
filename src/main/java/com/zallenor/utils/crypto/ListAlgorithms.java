/*
 * Opens a Swing window showing each installed security provider's services as a tree. For each
 * provider, `getNodes` runs over a fixed list of service types. Each call adds a category node
 * holding one child per matching algorithm, and under it the implementing class. A per-provider
 * set records the services already placed. Whatever is left after the fixed list goes under
 * "Other", so every service appears exactly once. The tree is read-only with single selection, and
 * closing the window exits the JVM.
 */
package com.zallenor.utils.crypto;

import java.awt.Dimension;
import java.security.Provider;
import java.security.Security;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class ListAlgorithms extends JFrame{
	private static final long serialVersionUID = 1305827953070240702L;

	/**
	 * Matches service types case-insensitively, so targets such as `"KeyManagerFactory"` and
	 * `"keymanagerfactory"` behave alike. Each matched service is added to the caller's `used`
	 * set, which the later "Other" pass depends on. A category with no matches is left out of the
	 * tree.
	 */
	private void getNodes(DefaultMutableTreeNode providerNode, Provider provider,
	        Set<Provider.Service> used, String title, String target) {
	    DefaultMutableTreeNode node = new DefaultMutableTreeNode(title);
	    for(Provider.Service service : provider.getServices()) {
	        if(!used.contains(service) && target.equalsIgnoreCase(service.getType())) {
	            used.add(service);
	            DefaultMutableTreeNode algNode =
	                new DefaultMutableTreeNode(service.getAlgorithm());
	            node.add(algNode);
	            algNode.add(new DefaultMutableTreeNode("class : " + service.getClassName()));
	        }
	    }
	    if(node.getChildCount() != 0) {
	        providerNode.add(node);
	    }
	}
	
	private ListAlgorithms() {
	    super("JCE Algorithms");
	    setDefaultCloseOperation(EXIT_ON_CLOSE);
	    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Providers");
	    DefaultTreeModel treeModel = new DefaultTreeModel(root);

	    for(Provider provider : Security.getProviders()) {
	      // The node label comes from `Provider.toString`.
	      DefaultMutableTreeNode providerNode = new DefaultMutableTreeNode(provider);
	      root.add(providerNode);
	      // A fresh set per provider, so services placed under one provider never hide anything
	      // under another.
	      Set<Provider.Service> used = new HashSet<Provider.Service>();
	      getNodes(providerNode, provider, used, "Cipher", "cipher");
	      getNodes(providerNode, provider, used, "Key Agreement", "keyagreement");
	      getNodes(providerNode, provider, used, "Key Generator", "keygenerator");
	      getNodes(providerNode, provider, used, "Key Pair Generator", "keypairgenerator");
	      getNodes(providerNode, provider, used, "Key Factory", "keyfactory");
	      getNodes(providerNode, provider, used, "Secret Key Factory", "secretkeyfactory");
	      getNodes(providerNode, provider, used, "Mac", "mac");
	      getNodes(providerNode, provider, used, "Message Digest", "messagedigest");  
	      getNodes(providerNode, provider, used, "Signature", "signature");
	      getNodes(providerNode, provider, used, "Algorithm Paramater", "algorithmparameters");
	      getNodes(providerNode, provider, used, 
	          "Algorithm Paramater Generator", "algorithmparametergenerator");
	      getNodes(providerNode, provider, used, "Key Store", "keystore");
	      getNodes(providerNode, provider, used, "Secure Random", "securerandom");
	      getNodes(providerNode, provider, used, "Certificate Factory", "certificatefactory");
	      getNodes(providerNode, provider, used, "Certificate Store", "certstore");
	      getNodes(providerNode, provider, used, "Key Manager Factory", "KeyManagerFactory");
	      getNodes(providerNode, provider, used, "Trust Manager Factory", "TrustManagerFactory");
	      getNodes(providerNode, provider, used, "SSL Context", "SSLContext");
	      getNodes(providerNode, provider, used, "Sasl Server Factory", "SaslServerFactory");
	      getNodes(providerNode, provider, used, "Sasl Client Factory", "SaslClientFactory");
	      // Collects every service whose type is not in the list above, labelled as type and
	      // algorithm, with the same class child.
	      DefaultMutableTreeNode node = new DefaultMutableTreeNode("Other");
	      for(Provider.Service service : provider.getServices()) {
	        if(!used.contains(service)) {
	          DefaultMutableTreeNode serviceNode = new DefaultMutableTreeNode(
	              service.getType() + " : " + service.getAlgorithm());
	          node.add(serviceNode);
	          serviceNode.add(new DefaultMutableTreeNode("class : " + service.getClassName()));
	        }
	      }
	      // As with the categories, "Other" is added only when it has children.
	      if(node.getChildCount() != 0) {
	        providerNode.add(node);
	      }
	    }

	    JTree tree = new JTree(treeModel);
	    // Only one node can be selected at a time, and nodes cannot be edited.
	    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	    tree.setEditable(false);
	    JScrollPane pane = new JScrollPane(tree);
	    // `pack` sizes the frame around the 200x200 preferred size of the scroll pane.
	    pane.setPreferredSize(new Dimension(200, 200));
	    getContentPane().add(pane);
	    pack();
	}
	
	public static void main(String[] args) {
		new ListAlgorithms().setVisible(true);
	}
}
